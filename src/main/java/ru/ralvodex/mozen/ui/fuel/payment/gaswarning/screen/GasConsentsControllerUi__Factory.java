/*
 * Builds a GasConsentsControllerUi for Toothpick with the foreground-activity Context and the
 * screen's view model, both read from the scope passed in. No caching flag is set, so each request
 * constructs a fresh controller.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class GasConsentsControllerUi__Factory implements Factory<GasConsentsControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public GasConsentsControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The string is a binding name: this lookup matches only a Context registered under it, never
    // an unnamed Context.
    android.content.Context paramContext = (android.content.Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    GasConsentsViewModel paramGasConsentsViewModel = (GasConsentsViewModel) targetScope.getInstance(GasConsentsViewModel.class);
    return new GasConsentsControllerUi(paramContext, paramGasConsentsViewModel);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups start at the scope the request came in on.
    return scope;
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
}
