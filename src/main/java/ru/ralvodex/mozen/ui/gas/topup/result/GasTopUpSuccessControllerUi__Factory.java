/*
 * Builds GasTopUpSuccessControllerUi for Toothpick. createInstance resolves the foreground
 * activity Context and GasTopUpResultViewModel from the requesting scope, then passes them to the
 * constructor in that order. No annotation flag is set, so the injector caches no instance.
 */
package ru.ralvodex.mozen.ui.gas.topup.result;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpSuccessControllerUi__Factory implements Factory<GasTopUpSuccessControllerUi> {
  @Override
  public GasTopUpSuccessControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The binding name must match the qualifier annotation's full class name exactly; a plain
    // Context binding is not found here.
    Context activityContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    GasTopUpResultViewModel viewModel = targetScope.getInstance(GasTopUpResultViewModel.class);
    return new GasTopUpSuccessControllerUi(activityContext, viewModel);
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
