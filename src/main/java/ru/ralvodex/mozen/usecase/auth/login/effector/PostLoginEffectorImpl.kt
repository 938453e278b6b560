/*
 * Runs the follow-up work after a login succeeds: refreshes the profile, dispatches device
 * metadata to the store, and sets the analytics user and session ids from the access token's
 * claims. It then increments the app-start counter and fetches support, FAQ, park referral and
 * entrepreneur data in parallel. The earlier steps run one after another; the fetches only start
 * after them.
 */
package ru.ralvodex.mozen.usecase.auth.login.effector

import android.util.Base64

import com.github.brarotia.meowflux.core.Store
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import ru.ralvodex.lib.deviceinfo.AllInfo
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.data.storage.entities.AccessTokenData
import ru.ralvodex.mozen.repository.feedback.FeedbackRepository
import ru.ralvodex.mozen.repository.individualentr.IndividualEntrepreneurRepository
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.repository.support.SupportRepository
import ru.ralvodex.mozen.store.meta.state.MetaAction
import ru.ralvodex.mozen.store.root.RootState

class PostLoginEffectorImpl(
    private val profileRepository: ProfileRepository,
    private val deviceInfo: AllInfo,
    private val store: Store<RootState>,
    private val analytics: AnalyticsService,
    private val moshi: Moshi,
    private val feedbackRepository: FeedbackRepository,
    private val supportRepository: SupportRepository,
    private val parkReferralRepository: ParkReferralRepository,
    private val individualEntrepreneurRepository: IndividualEntrepreneurRepository,
) : PostLoginEffector {

  override suspend fun executeEffects(accessToken: String) {
    profileRepository.fetch(true)
    // The listener runs whenever Firebase returns the token, possibly after this method returns,
    // and then dispatches the metadata again with the push token added.
    FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
      store.dispatch(MetaAction.UpdateMeta(deviceInfo.collectInfo() + ("pushToken" to token)))
    }
    // Metadata without the push token is dispatched right away so it does not wait on Firebase.
    store.dispatch(MetaAction.UpdateMeta(deviceInfo.collectInfo()))
    analytics.configure { profile ->
      // the access token is a JWT; its second part holds the claims
      val body = accessToken.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
      // URL_SAFE decoding matches JWT's base64url alphabet. A null parse result throws through
      // error.
      val accessTokenData = moshi.adapter(AccessTokenData::class.java).fromJson(String(Base64.decode(body, Base64.URL_SAFE), StandardCharsets.UTF_8))
        ?: error("wtf cannot parse access token")
      profile.copy(userId = accessTokenData.sub, sessionId = accessTokenData.sid)
    }
    feedbackRepository.incrementAppStartCounter()

    // coroutineScope suspends until all four fetches finish. If one fails, the others are
    // cancelled and the exception propagates to the caller.
    coroutineScope {
      listOf(
        async { supportRepository.fetchQuestions() },
        async { supportRepository.fetchFaq() },
        async { parkReferralRepository.fetch() },
        async { individualEntrepreneurRepository.fetch(true) },
      ).awaitAll()
    }
  }
}
