/*
 * Creates a SettingsAuthPinCodeControllerUi on each request from the foreground-activity Context
 * and the screen's view model, both taken from the scope passed in. The factory caches nothing, so
 * the view model is whatever instance that scope's binding yields.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory (as its annotation processor would write it): a new SettingsAuthPinCodeControllerUi from the scope's
 * bindings on every request.
 */
public final class SettingsAuthPinCodeControllerUi__Factory implements Factory<SettingsAuthPinCodeControllerUi> {
  @Override public SettingsAuthPinCodeControllerUi createInstance(Scope scope) {
    // The Context is looked up by its qualifier name, so an unnamed Context binding would not
    // satisfy it.
    return new SettingsAuthPinCodeControllerUi(
        scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"), scope.getInstance(SettingsAuthPinCodeViewModel.class));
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
