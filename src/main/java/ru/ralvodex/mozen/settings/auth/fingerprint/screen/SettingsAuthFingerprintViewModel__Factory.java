/*
 * Assembles a SettingsAuthFingerprintViewModel for Toothpick from six values resolved in the
 * requesting scope: a coroutine scope, the foreground-activity Context, a resource reader, the
 * fingerprint flow navigator, and the auth token and fingerprint repositories. They are fetched in
 * turn and passed to the constructor in that order. If any lookup throws, no view model is
 * returned. Every flag method returns false, so the factory declares no caching of the result.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository;
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository;
import ru.ralvodex.mozen.settings.auth.fingerprint.routing.SettingsAuthFingerprintFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsAuthFingerprintViewModel__Factory implements Factory<SettingsAuthFingerprintViewModel> {
  @Override public SettingsAuthFingerprintViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      CoroutineScope canceler = parentScope.getInstance(CoroutineScope.class);
      Context context = parentScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
      ResourceReader resourceReader = parentScope.getInstance(ResourceReader.class);
      // The flow module binds this interface to SettingsAuthFingerprintNavigator as a singleton,
      // so the view model shares one navigator with every other Navigator lookup in that scope.
      SettingsAuthFingerprintFlow.Navigator navigator = parentScope.getInstance(SettingsAuthFingerprintFlow.Navigator.class);
      AuthTokenRepository authTokenRepository = parentScope.getInstance(AuthTokenRepository.class);
      FingerprintRepository fingerprintRepository = parentScope.getInstance(FingerprintRepository.class);
      SettingsAuthFingerprintViewModel settingsAuthFingerprintViewModel = new SettingsAuthFingerprintViewModel(canceler, context, resourceReader, navigator, authTokenRepository, fingerprintRepository);
      return settingsAuthFingerprintViewModel;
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
   * Returning the argument unchanged makes all six lookups start in the requesting scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
