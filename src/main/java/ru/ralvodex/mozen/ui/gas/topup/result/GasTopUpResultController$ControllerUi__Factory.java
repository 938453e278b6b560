/*
 * Gives Toothpick a way to construct GasTopUpResultController.ControllerUi, taking each
 * constructor argument from the scope that requests it. getTargetScope returns that same scope and
 * all five annotation checks answer false, so each request yields an unscoped instance that
 * Toothpick does not keep.
 */
package ru.ralvodex.mozen.ui.gas.topup.result;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for GasTopUpResultController.ControllerUi (named after its binary name, as
 * Toothpick looks it up), written from its constructor: unscoped.
 */
public final class GasTopUpResultController$ControllerUi__Factory implements Factory<GasTopUpResultController.ControllerUi> {
  @Override
  public GasTopUpResultController.ControllerUi createInstance(Scope scope) {
    // The activity Context must be bound under the ForegroundActivityContext name string; a plain
    // Context binding is not found by this lookup.
    return new GasTopUpResultController.ControllerUi(
        (android.content.Context) scope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        scope.getInstance(GasTopUpResultViewModel.class),
        scope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
