/*
 * Builds a SettingsListNavigator for Toothpick by resolving a Scope, a CoroutineScope and a Router
 * from the requesting scope and passing them to its constructor. Every flag method returns false,
 * so the factory itself asks for no scope annotation, singleton caching or release handling.
 */
package ru.ralvodex.mozen.settings.list.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsListNavigator__Factory implements Factory<SettingsListNavigator> {
  @SuppressWarnings("unchecked")
  @Override
  public SettingsListNavigator createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    // Scope is resolved like any other dependency, so the navigator receives the Scope binding
    // visible from where it was requested.
    Scope navScope = appScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = appScope.getInstance(CoroutineScope.class);
    Router router = appScope.getInstance(Router.class);
    return new SettingsListNavigator(navScope, coroutineScope, router);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
