/*
 * Builds a HomeFlowNavigator for Toothpick from a Scope, a CoroutineScope and a Router, all
 * resolved from the scope passed in and given to the constructor in that order. createInstance
 * makes a new navigator on every call. All five annotation flags return false.
 */
package ru.ralvodex.mozen.home.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeFlowNavigator__Factory implements Factory<HomeFlowNavigator> {
  @Override
  public HomeFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Scope parentScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new HomeFlowNavigator(parentScope, coroutineScope, router);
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
