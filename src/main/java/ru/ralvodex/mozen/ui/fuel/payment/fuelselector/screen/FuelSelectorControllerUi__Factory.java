/*
 * Creates a FuelSelectorControllerUi from the scope it is asked in, passing a named Context and
 * the screen's view model. Every call constructs a new object, since all annotation flags return
 * false.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelSelectorControllerUi__Factory implements Factory<FuelSelectorControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public FuelSelectorControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Named lookup: only the Context bound under this qualifier string matches, not an unnamed
    // Context binding.
    android.content.Context paramContext = (android.content.Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // The view model comes from the same scope, built by its own factory if no binding supplies
    // one.
    FuelSelectorViewModel paramFuelSelectorViewModel = (FuelSelectorViewModel) targetScope.getInstance(FuelSelectorViewModel.class);
    return new FuelSelectorControllerUi(paramContext, paramFuelSelectorViewModel);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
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
