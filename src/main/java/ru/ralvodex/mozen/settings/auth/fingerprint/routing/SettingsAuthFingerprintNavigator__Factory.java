/*
 * Builds a SettingsAuthFingerprintNavigator for Toothpick from a Scope, a coroutine scope and a
 * router, all resolved in the scope it is asked in. Although every flag method here returns false,
 * SettingsAuthFingerprintFlow binds its Navigator interface to this class as a singleton. Lookups
 * through that interface therefore reuse a single navigator, and this factory runs only for the
 * first one.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsAuthFingerprintNavigator__Factory implements Factory<SettingsAuthFingerprintNavigator> {
  @Override public SettingsAuthFingerprintNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      Scope currentScopeInstance = parentScope.getInstance(Scope.class);
      CoroutineScope nScope = parentScope.getInstance(CoroutineScope.class);
      Router router = parentScope.getInstance(Router.class);
      SettingsAuthFingerprintNavigator settingsAuthFingerprintNavigator = new SettingsAuthFingerprintNavigator(currentScopeInstance, nScope, router);
      return settingsAuthFingerprintNavigator;
    }
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Using the scope passed in as the target means the three lookups start there and fall back to
   * its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
