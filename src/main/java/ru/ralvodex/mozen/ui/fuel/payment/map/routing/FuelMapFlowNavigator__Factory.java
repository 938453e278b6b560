/*
 * Toothpick factory that builds a FuelMapFlowNavigator from four values looked up in the given
 * scope: the scope itself, a coroutine scope, the Context bound under the
 * ForegroundActivityContext name, and a Router. createInstance calls new each time and keeps no
 * instance of its own.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.routing;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelMapFlowNavigator__Factory implements Factory<FuelMapFlowNavigator> {
  @Override
  public FuelMapFlowNavigator createInstance(Scope scope) {
    Scope currentScope = getTargetScope(scope);
    // Arguments are fetched in constructor order. Only the Context lookup is qualified by name, so
    // an unnamed Context binding would not satisfy it.
    return new FuelMapFlowNavigator(
        (toothpick.Scope) currentScope.getInstance(toothpick.Scope.class),
        (kotlinx.coroutines.CoroutineScope) currentScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (android.content.Context) currentScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        (ru.ralvodex.base.ui.mvi.core.routing.Router) currentScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class));
  }

  /**
   * Returning the scope unchanged makes every lookup start from the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so the factory asks Toothpick for no scoping, singleton or
   * releasable handling.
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
