/*
 * Toothpick factory that builds PostLoginEffectorImpl, the class that PostLoginEffectorBindings
 * binds to the PostLoginEffector interface. createInstance pulls nine collaborators from the
 * requesting scope: the profile, feedback, support, park-referral and individual-entrepreneur
 * repositories, device info, the Store, analytics and Moshi. It then calls the constructor with
 * them in the order they were resolved. No scoping annotation is reported, so each resolution
 * yields a new effector.
 */
package ru.ralvodex.mozen.usecase.auth.login.effector;

import com.github.brarotia.meowflux.core.Store;
import com.squareup.moshi.Moshi;

import ru.ralvodex.lib.deviceinfo.AllInfo;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService;
import ru.ralvodex.mozen.repository.feedback.FeedbackRepository;
import ru.ralvodex.mozen.repository.individualentr.IndividualEntrepreneurRepository;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.repository.profile.ProfileRepository;
import ru.ralvodex.mozen.repository.support.SupportRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PostLoginEffectorImpl__Factory implements Factory<PostLoginEffectorImpl> {
  @Override
  public PostLoginEffectorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    AllInfo allInfo = targetScope.getInstance(AllInfo.class);
    // Store is requested without a name, so the nearest Store binding in the scope chain is used;
    // the phone login factory asks for the same key.
    Store store = targetScope.getInstance(Store.class);
    AnalyticsService analytics = targetScope.getInstance(AnalyticsService.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    FeedbackRepository feedbackRepository = targetScope.getInstance(FeedbackRepository.class);
    SupportRepository supportRepository = targetScope.getInstance(SupportRepository.class);
    ParkReferralRepository parkReferralRepository = targetScope.getInstance(ParkReferralRepository.class);
    IndividualEntrepreneurRepository individualEntrepreneurRepository = targetScope.getInstance(IndividualEntrepreneurRepository.class);
    return new PostLoginEffectorImpl(profileRepository, allInfo, store, analytics, moshi, feedbackRepository, supportRepository, parkReferralRepository, individualEntrepreneurRepository);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The target scope is the scope passed in, so dependencies resolve from the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
