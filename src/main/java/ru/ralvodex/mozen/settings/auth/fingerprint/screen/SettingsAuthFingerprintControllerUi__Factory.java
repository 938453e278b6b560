/*
 * Creates a SettingsAuthFingerprintControllerUi for Toothpick from two values found in the
 * requesting scope: the Context bound under the ForegroundActivityContext name and the
 * SettingsAuthFingerprintViewModel. The view model lookup goes through its own factory or binding.
 * Every flag method returns false, so this factory adds no caching or scope restriction of its
 * own.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsAuthFingerprintControllerUi__Factory implements Factory<SettingsAuthFingerprintControllerUi> {
  @Override public SettingsAuthFingerprintControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      // The Context is keyed by this name, which must match the name used when it was bound; an
      // unnamed Context binding would not be found here.
      Context context = parentScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
      SettingsAuthFingerprintViewModel viewModel = parentScope.getInstance(SettingsAuthFingerprintViewModel.class);
      SettingsAuthFingerprintControllerUi settingsAuthFingerprintControllerUi = new SettingsAuthFingerprintControllerUi(context, viewModel);
      return settingsAuthFingerprintControllerUi;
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

  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
