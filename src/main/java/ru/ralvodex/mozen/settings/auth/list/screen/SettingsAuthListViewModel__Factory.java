/*
 * Builds a fresh SettingsAuthListViewModel each time Toothpick asks for one, taking all eight
 * constructor arguments from the scope it is given. The Context is the one bound under the
 * ForegroundActivityContext name, so the scope must provide that named binding, not a plain
 * Context. Every annotation flag returns false, so this factory caches nothing and creates a new
 * view model on each call.
 */
package ru.ralvodex.mozen.settings.auth.list.screen;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository;
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource;
import ru.ralvodex.mozen.repository.profile.ProfileRepository;
import ru.ralvodex.mozen.settings.auth.list.routing.SettingsAuthListFlow;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory (as its annotation processor would write it): a new SettingsAuthListViewModel from the scope's
 * bindings on every request.
 */
public final class SettingsAuthListViewModel__Factory implements Factory<SettingsAuthListViewModel> {
  @Override public SettingsAuthListViewModel createInstance(Scope scope) {
    // Arguments are read in the order the constructor declares them. The Context lookup uses the
    // qualifier as a string, so it must match, character for character, the name the Context was
    // bound under.
    return new SettingsAuthListViewModel(
        scope.getInstance(CoroutineScope.class), scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
        scope.getInstance(ResourceReader.class), scope.getInstance(SettingsAuthListFlow.Navigator.class),
        scope.getInstance(FingerprintRepository.class), scope.getInstance(ProfileRepository.class),
        scope.getInstance(RemoteConfig.class), scope.getInstance(GlobalEventSource.class));
  }

  /**
   * Returns the scope it receives, so the view model stays in whichever scope requested it.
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
