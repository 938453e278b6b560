/*
 * Builds a HomeViewModel for Toothpick by resolving nine dependencies from the scope passed in and
 * passing them to the constructor in the order declared. These cover the coroutine scope,
 * resources, the HomeFlow navigator, tab logic, balances, fullscreen notifications, profile, URL
 * opening and remote config. A missing binding for any of them makes getInstance fail before the
 * view model is built. All five annotation flags return false, and createInstance makes a new view
 * model on every call.
 */
package ru.ralvodex.mozen.home.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.home.routing.HomeFlow;
import ru.ralvodex.mozen.repository.auth.fullscreennotification.FullscreenNotificationRepository;
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository;
import ru.ralvodex.mozen.repository.profile.ProfileRepository;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;
import ru.ralvodex.mozen.usecase.hometabs.HomeTabsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeViewModel__Factory implements Factory<HomeViewModel> {
  @Override
  public HomeViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    HomeFlow.Navigator navigator = targetScope.getInstance(HomeFlow.Navigator.class);
    HomeTabsUseCase homeTabsUseCase = targetScope.getInstance(HomeTabsUseCase.class);
    // Asks for the nested CombinedBalanceRepository.Short type, so a binding made only for the
    // outer CombinedBalanceRepository type does not satisfy this lookup.
    CombinedBalanceRepository.Short combinedBalanceRepository = targetScope.getInstance(CombinedBalanceRepository.Short.class);
    FullscreenNotificationRepository fullscreenNotificationRepository = targetScope.getInstance(FullscreenNotificationRepository.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    UrlOpener urlOpener = targetScope.getInstance(UrlOpener.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    // Argument order has to match the constructor's parameter order; several parameters are
    // separate types, so a swap that still compiles would only happen between same-typed ones.
    return new HomeViewModel(coroutineScope, resourceReader, navigator, homeTabsUseCase, combinedBalanceRepository, fullscreenNotificationRepository, profileRepository, urlOpener, remoteConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
