/*
 * Builds a new SettingsAuthPinCodeNavigator on each request from four bindings of the requesting
 * scope. One of those bindings is a Scope, which the navigator receives as its first argument. No
 * annotation flag is set, so each call gives a separate instance, and getTargetScope keeps it in
 * the caller's scope.
 */
package ru.ralvodex.mozen.settings.auth.pincode.routing;

import kotlinx.coroutines.CoroutineScope;
import ru.ralvodex.base.biometrics.BiometricsChecker;
import ru.ralvodex.base.ui.mvi.core.routing.Router;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory (as its annotation processor would write it): a new SettingsAuthPinCodeNavigator from the scope's
 * bindings on every request.
 */
public final class SettingsAuthPinCodeNavigator__Factory implements Factory<SettingsAuthPinCodeNavigator> {
  @Override public SettingsAuthPinCodeNavigator createInstance(Scope scope) {
    // The order follows the navigator's constructor: scope, coroutine scope, router, then
    // biometrics checker.
    return new SettingsAuthPinCodeNavigator(
        scope.getInstance(Scope.class), scope.getInstance(CoroutineScope.class), scope.getInstance(Router.class),
        scope.getInstance(BiometricsChecker.class));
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
