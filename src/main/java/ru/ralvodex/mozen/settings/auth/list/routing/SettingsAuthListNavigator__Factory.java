/*
 * Creates a SettingsAuthListNavigator from the requesting scope's Scope, CoroutineScope and Router
 * bindings. Since all annotation flags are false, the factory adds no singleton itself, and the
 * singleton() in SettingsAuthListFlow's module decides sharing.
 */
package ru.ralvodex.mozen.settings.auth.list.routing;

import kotlinx.coroutines.CoroutineScope;
import ru.ralvodex.base.ui.mvi.core.routing.Router;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory (as its annotation processor would write it): a new SettingsAuthListNavigator from the scope's
 * bindings on every request.
 */
public final class SettingsAuthListNavigator__Factory implements Factory<SettingsAuthListNavigator> {
  @Override public SettingsAuthListNavigator createInstance(Scope scope) {
    // Scope.class is looked up too, so the navigator receives whatever Scope the injecting scope
    // binds. The lookups use the scope passed in, as getTargetScope returns it.
    return new SettingsAuthListNavigator(
        scope.getInstance(Scope.class), scope.getInstance(CoroutineScope.class), scope.getInstance(Router.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
