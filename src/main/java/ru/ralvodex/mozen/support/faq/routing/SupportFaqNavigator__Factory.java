/*
 * Builds a SupportFaqNavigator for Toothpick from a Scope, a CoroutineScope and a Router resolved
 * in the requesting scope. SupportFaqFlow binds Navigator to this class as a singleton, so in that
 * scope the instance is kept after it is first created.
 */
package ru.ralvodex.mozen.support.faq.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SupportFaqNavigator__Factory implements Factory<SupportFaqNavigator> {
  @SuppressWarnings("unchecked")
  @Override
  public SupportFaqNavigator createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    Scope navScope = appScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = appScope.getInstance(CoroutineScope.class);
    Router router = appScope.getInstance(Router.class);
    return new SupportFaqNavigator(navScope, coroutineScope, router);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Caching comes from the module's singleton binding, not from this flag.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
