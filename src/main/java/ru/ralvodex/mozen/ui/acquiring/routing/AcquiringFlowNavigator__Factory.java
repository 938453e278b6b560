/*
 * Creates an AcquiringFlowNavigator from the scope it is handed, resolving a Toothpick Scope, a
 * coroutine scope and the app Router, in the constructor's argument order.
 */
package ru.ralvodex.mozen.ui.acquiring.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AcquiringFlowNavigator__Factory implements Factory<AcquiringFlowNavigator> {
  @SuppressWarnings("unchecked")
  @Override
  public AcquiringFlowNavigator createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    // The Scope type is looked up like any other dependency, so the navigator receives whatever
    // the injector binds to Scope here.
    Scope scope0 = scope$$.getInstance(toothpick.Scope.class);
    CoroutineScope coroutineScope = scope$$.getInstance(kotlinx.coroutines.CoroutineScope.class);
    Router appRouter = scope$$.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class);
    return new AcquiringFlowNavigator(scope0, coroutineScope, appRouter);
  }

  /**
   * Returning the given scope means lookups start there and fall back only through its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
