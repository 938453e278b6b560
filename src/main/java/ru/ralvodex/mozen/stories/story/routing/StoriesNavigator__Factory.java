/*
 * Builds a StoriesNavigator for Toothpick from the Scope, CoroutineScope and Router resolved in
 * the requesting scope.
 */
package ru.ralvodex.mozen.stories.story.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class StoriesNavigator__Factory implements Factory<StoriesNavigator> {
  @SuppressWarnings("unchecked")
  @Override
  public StoriesNavigator createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    // Scope is resolved like any other dependency, so the navigator receives the Scope binding
    // visible where it is requested.
    Scope navScope = appScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = appScope.getInstance(CoroutineScope.class);
    Router router = appScope.getInstance(Router.class);
    return new StoriesNavigator(navScope, coroutineScope, router);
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
   * Returning false leaves caching to the binding that uses this factory, so the factory alone
   * produces a new navigator for each request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
