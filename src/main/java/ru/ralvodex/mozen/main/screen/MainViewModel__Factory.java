/*
 * Builds a MainViewModel for Toothpick by resolving eighteen dependencies from the requested scope
 * and passing them to the constructor in its declared order. The set covers the coroutine scope, a
 * named Context, the navigator and the resource reader. It also covers repositories for balances,
 * profile, feedback, fuel, referrals and stories, along with review, analytics, URL opening,
 * remote config and home tabs. All caching flags are false, so each request yields a new view
 * model.
 */
package ru.ralvodex.mozen.main.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.base.reviewflow.ReviewFlow;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.main.routing.MainFlow;
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository;
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository;
import ru.ralvodex.mozen.repository.feedback.FeedbackRepository;
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.repository.profile.ProfileRepository;
import ru.ralvodex.mozen.repository.stories.StoriesRepository;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;
import ru.ralvodex.mozen.usecase.hometabs.HomeTabsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class MainViewModel__Factory implements Factory<MainViewModel> {
  @Override public MainViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The CoroutineScope comes from the same Toothpick scope, so the view model's coroutines share
    // whatever lifetime that binding has.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    // Only a Context bound under this exact name string is used.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    MainFlow.Navigator navigator = targetScope.getInstance(MainFlow.Navigator.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    // The nested Short type is requested, which is a binding key distinct from
    // CombinedBalanceRepository itself.
    CombinedBalanceRepository.Short combinedBalanceRepository = targetScope.getInstance(CombinedBalanceRepository.Short.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    FeedbackRepository feedbackRepository = targetScope.getInstance(FeedbackRepository.class);
    FuelRepository fuelRepository = targetScope.getInstance(FuelRepository.class);
    ReviewFlow reviewFlow = targetScope.getInstance(ReviewFlow.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    UrlOpener urlOpener = targetScope.getInstance(UrlOpener.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    HomeTabsUseCase homeTabsUseCase = targetScope.getInstance(HomeTabsUseCase.class);
    ParkReferralRepository parkReferralRepository = targetScope.getInstance(ParkReferralRepository.class);
    BenzuberRepository benzuberRepository = targetScope.getInstance(BenzuberRepository.class);
    WithdrawFuelLimitsRepository withdrawFuelLimitsRepository = targetScope.getInstance(WithdrawFuelLimitsRepository.class);
    BillingBalanceRepository billingBalanceRepository = targetScope.getInstance(BillingBalanceRepository.class);
    StoriesRepository storiesRepository = targetScope.getInstance(StoriesRepository.class);
    // The arguments follow the constructor's parameter order, which matches the order of the
    // lookups above. A new constructor parameter needs both a lookup and a matching position here.
    return new MainViewModel(coroutineScope, context, navigator, resourceReader, combinedBalanceRepository, profileRepository, feedbackRepository, fuelRepository, reviewFlow, analyticsLogger, urlOpener, remoteConfig, homeTabsUseCase, parkReferralRepository, benzuberRepository, withdrawFuelLimitsRepository, billingBalanceRepository, storiesRepository);
  }
  /**
   * Resolution stays in the scope the request came in, so every binding above must be visible from
   * it, either directly or through its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five flags are false, so the factory requests no singleton, releasable or scope-bound
   * caching and leaves that to any binding.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
