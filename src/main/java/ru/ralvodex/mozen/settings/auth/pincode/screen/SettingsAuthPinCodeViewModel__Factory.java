/*
 * Supplies a new SettingsAuthPinCodeViewModel each time the requesting scope asks. It passes in
 * the coroutine scope, the resource reader, the auth-token and fingerprint repositories, and the
 * PIN flow's navigator. The navigator is requested by the SettingsAuthPinCodeFlow.Navigator
 * interface, so the scope must carry a binding for that interface type.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen;

import kotlinx.coroutines.CoroutineScope;
import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository;
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository;
import ru.ralvodex.mozen.settings.auth.pincode.routing.SettingsAuthPinCodeFlow;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory (as its annotation processor would write it): a new SettingsAuthPinCodeViewModel from the scope's
 * bindings on every request.
 */
public final class SettingsAuthPinCodeViewModel__Factory implements Factory<SettingsAuthPinCodeViewModel> {
  @Override public SettingsAuthPinCodeViewModel createInstance(Scope scope) {
    // Arguments are passed in the order the view model's constructor declares them.
    return new SettingsAuthPinCodeViewModel(
        scope.getInstance(CoroutineScope.class), scope.getInstance(ResourceReader.class),
        scope.getInstance(AuthTokenRepository.class), scope.getInstance(FingerprintRepository.class),
        scope.getInstance(SettingsAuthPinCodeFlow.Navigator.class));
  }

  /**
   * The target scope is not changed, so the instance belongs to the scope that asked for it and is
   * dropped along with it.
   */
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
