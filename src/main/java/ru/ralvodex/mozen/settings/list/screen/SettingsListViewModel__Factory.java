/*
 * Assembles a SettingsListViewModel for Toothpick by resolving its nine constructor dependencies
 * from the requesting scope, in constructor order, and returning a new instance. One of them is
 * the flow's Navigator interface rather than a concrete navigator, so the screen talks to whatever
 * type the scope binds to SettingsListFlow.Navigator. All flag methods return false.
 */
package ru.ralvodex.mozen.settings.list.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.repository.profile.ProfileRepository;
import ru.ralvodex.mozen.settings.list.routing.SettingsListFlow;
import ru.ralvodex.mozen.ui.core.util.AppInstallSourceChecker;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsListViewModel__Factory implements Factory<SettingsListViewModel> {
  @SuppressWarnings("unchecked")
  @Override
  public SettingsListViewModel createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    CoroutineScope coroutineScope = appScope.getInstance(CoroutineScope.class);
    // Unlike the other dependencies, which are looked up by class alone, Context comes from the
    // named ForegroundActivityContext binding.
    Context context = appScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"
    );
    ResourceReader resourceReader = appScope.getInstance(ResourceReader.class);
    // The scope must already bind SettingsListFlow.Navigator to a concrete type, because an
    // interface has no factory of its own and the lookup would fail before the view model is
    // built.
    SettingsListFlow.Navigator navigator = appScope.getInstance(SettingsListFlow.Navigator.class);
    ProfileRepository profileRepository = appScope.getInstance(ProfileRepository.class);
    GlobalEventSource globalEventSource = appScope.getInstance(GlobalEventSource.class);
    ParkReferralRepository parkReferralRepository = appScope.getInstance(ParkReferralRepository.class);
    UrlOpener urlOpener = appScope.getInstance(UrlOpener.class);
    AppInstallSourceChecker appInstallSourceChecker = appScope.getInstance(AppInstallSourceChecker.class);
    return new SettingsListViewModel(coroutineScope, context, resourceReader, navigator, profileRepository, globalEventSource, parkReferralRepository, urlOpener, appInstallSourceChecker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means each dependency above is resolved from the scope the request
    // came in on.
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
