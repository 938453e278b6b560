/*
 * Firebase backend of AnalyticsService. Events go to Firebase Analytics, plain messages and
 * exceptions go to Crashlytics, and the user profile and user id go to both. The SDK instances are
 * looked up on each call instead of being held. initialize() sets up the default FirebaseApp that
 * those lookups rely on.
 */
package ru.ralvodex.mozen.analytics.firebase

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsUserProfile
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService

@SuppressLint("MissingPermission")
class FirebaseService(
  private val appContext: Context
) : AnalyticsService {

  override fun initialize() {
    FirebaseApp.initializeApp(appContext)
  }

  override fun log(message: String) {
    FirebaseCrashlytics.getInstance().log(message)
  }

  override fun logEvent(event: AnalyticsEvent) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

    val eventName = event.name
    val maxEventNameLength = 40
    // Names longer than 40 characters are cut, so a 52-character name is logged as its first 40
    // characters. The uncut name travels in the fullEventName parameter.
    val truncatedEventName = eventName.take(maxEventNameLength)
    val parameters = Bundle()
    parameters.putString("fullEventName", eventName)
    // Every value is stored as a string, and a null value becomes a null string entry.
    event.params.forEach { (name, value) ->
      parameters.putString(name, value?.toString())
    }
    firebaseAnalytics.logEvent(truncatedEventName, parameters)
  }

  override fun configure(configure: AnalyticsUserProfile.() -> AnalyticsUserProfile) {
    // The lambda runs on DEFAULT rather than on earlier settings, so each call sends a whole
    // profile.
    val userProfile = configure(AnalyticsUserProfile.DEFAULT)
    with(FirebaseCrashlytics.getInstance()) {
      val newUserId = userProfile.userId ?: ""
      setCustomKey("mozenUserId", newUserId)

      val newSessionId = userProfile.sessionId ?: ""
      setCustomKey("mozenSessionId", newSessionId)

      // A missing park count is sent as -1 here but as an empty string in the user property below.
      // joinToString uses ", ", so [3, 7] becomes "3, 7".
      val newParkCount = userProfile.parkCount ?: -1
      setCustomKey("parkCount", newParkCount.toString())

      val newParkIds = userProfile.parkIds ?: emptyList()
      setCustomKey("parkIds", newParkIds.joinToString())

      val flavour = userProfile.flavour
      setCustomKey("flavour", flavour)

      FirebaseAnalytics.getInstance(appContext).run {
        setUserProperty("mozenUserId", newUserId)
        setUserProperty("mozenSessionId", newSessionId)
        setUserProperty("parkCount", userProfile.parkCount?.toString() ?: "")
        setUserProperty("parkIds", newParkIds.joinToString())
        setUserProperty("flavour", flavour)
      }
    }
  }

  override fun setUserId(userId: String) {
    FirebaseCrashlytics.getInstance().setUserId(userId)
    FirebaseAnalytics.getInstance(appContext).setUserId(userId)
  }

  /**
   * message is ignored, and only the throwable is recorded.
   */
  override fun reportError(message: String?, throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }
}
