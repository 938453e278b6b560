/*
 * Builds GasTopUpFailControllerUi for Toothpick. createInstance resolves the foreground activity
 * Context and GasTopUpResultViewModel from the requesting scope, then passes them to the
 * constructor in that order. Every annotation flag returns false, so the injector keeps no
 * singleton or releasable instance.
 */
package ru.ralvodex.mozen.ui.gas.topup.result;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpFailControllerUi__Factory implements Factory<GasTopUpFailControllerUi> {
  @Override
  public GasTopUpFailControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The binding name must equal the qualifier annotation's full class name; an unnamed Context
    // binding will not match this lookup.
    Context activityContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    GasTopUpResultViewModel viewModel = targetScope.getInstance(GasTopUpResultViewModel.class);
    return new GasTopUpFailControllerUi(activityContext, viewModel);
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
