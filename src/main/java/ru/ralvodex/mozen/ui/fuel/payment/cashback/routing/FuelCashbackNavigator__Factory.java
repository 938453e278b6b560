/*
 * Builds a FuelCashbackNavigator for the Toothpick injector. It resolves three dependencies from
 * the scope it is handed and passes them to the constructor in order: the Scope object bound
 * there, a coroutine scope and a router. Every annotation query returns false, so this factory
 * asks for no scoping or caching, and that is left to how the navigator is bound.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelCashbackNavigator__Factory implements Factory<FuelCashbackNavigator> {

  @Override
  public FuelCashbackNavigator createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    // The Scope is looked up by its own class, so the navigator receives whatever Scope instance
    // is bound in the target scope.
    Scope appScope = (Scope) scope$$.getInstance(Scope.class);
    CoroutineScope activityScope = (CoroutineScope) scope$$.getInstance(CoroutineScope.class);
    Router router = (Router) scope$$.getInstance(Router.class);
    return new FuelCashbackNavigator(appScope, activityScope, router);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
