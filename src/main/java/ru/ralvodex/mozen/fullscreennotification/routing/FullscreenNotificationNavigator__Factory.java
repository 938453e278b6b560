/*
 * Builds a FullscreenNotificationNavigator for Toothpick by resolving a Scope, a CoroutineScope
 * and a Router from the scope passed in, then calling the constructor with them in that order.
 * createInstance makes a new object on every call. All five annotation flags return false, so
 * Toothpick gets no singleton, releasable or scope marking from this factory.
 */
package ru.ralvodex.mozen.fullscreennotification.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class FullscreenNotificationNavigator__Factory implements Factory<FullscreenNotificationNavigator> {
  @Override
  public FullscreenNotificationNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolves a Scope binding through the given scope, and passes the result to the navigator as
    // its first argument.
    Scope parentScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new FullscreenNotificationNavigator(parentScope, coroutineScope, router);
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
