/*
 * Toothpick factory for FuelPaymentMapControllerPermissionChecker. It resolves the Context named
 * ForegroundActivityContext and the FuelPaymentMapViewModel from the scope, then passes them to
 * the constructor. Each createInstance call creates a new checker.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelPaymentMapControllerPermissionChecker__Factory implements Factory<FuelPaymentMapControllerPermissionChecker> {
  @Override
  public FuelPaymentMapControllerPermissionChecker createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // The view model comes from the same scope as the caller. Whether the checker shares it with
    // other consumers depends on how that scope binds the view model.
    return new FuelPaymentMapControllerPermissionChecker(
        (android.content.Context) currentScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapViewModel) currentScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapViewModel.class));
  }

  /**
   * Identity return: no narrower or wider scope is chosen for the lookups.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The false flags mark this type as unscoped and not releasable.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
