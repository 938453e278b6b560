/*
 * Kotlin suspend functions seen from Java: each method with a Continuation returns Object and must
 * run inside a coroutine. Only observeProfile returns a Flow directly. Most results are Either
 * values, with a Throwable on the failure side.
 */
package ru.ralvodex.mozen.repository.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.push.SubscriptionAds;
import ru.ralvodex.mozen.domain.entity.usersettings.Profile;

/**
 * The user's profile (cached under PROFILE) and the push advert subscription; bound to its
 * implementation elsewhere, callers depend only on this type.
 */
public interface ProfileRepository {
  /**
   * Success carries only Unit; the loaded profile is read through observeProfile.
   */
  Object fetch(boolean forceUpdate, Continuation<? super Either<Throwable, Unit>> continuation);

  Flow<Profile> observeProfile();

  Object updateName(String name, Continuation<? super Either<Throwable, Unit>> continuation);

  Object deleteProfile(String profileId, Continuation<? super Either<Throwable, Unit>> continuation);

  Object getSubscriptionAdsInfo(Continuation<? super Either<Throwable, SubscriptionAds>> continuation);

  Object getSubscriptionAdsStatus(Continuation<? super Either<Throwable, Boolean>> continuation);

  Object updateSubscriptionAdsStatus(boolean status, Continuation<? super Either<Throwable, Unit>> continuation);

  /**
   * The two timeout checks return a plain Boolean rather than an Either, so they carry no failure
   * value.
   */
  Object isSubscriptionAdvertTimeout(Continuation<? super Boolean> continuation);

  Object isSubscriptionAdvertTimeoutSaved(Continuation<? super Boolean> continuation);

  Object setSubscriptionAdvertTimestamp(Continuation<? super Either<Throwable, Unit>> continuation);
}
