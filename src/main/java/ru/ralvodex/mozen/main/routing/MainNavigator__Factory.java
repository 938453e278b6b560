/*
 * Builds a MainNavigator for Toothpick from three lookups in the requested scope: a Scope, a
 * CoroutineScope and the Router. Each call returns a new navigator.
 */
package ru.ralvodex.mozen.main.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class MainNavigator__Factory implements Factory<MainNavigator> {
  @Override public MainNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Scope passed on is whatever this scope yields for the Scope key, which need not be
    // targetScope itself.
    Scope injectedScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new MainNavigator(injectedScope, coroutineScope, router);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
