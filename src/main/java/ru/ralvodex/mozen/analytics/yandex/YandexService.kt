/*
 * AppMetrica backend of AnalyticsService. initialize() activates the SDK, activity auto-tracking
 * and push. After that, events, errors, the profile id and profile attributes are reported through
 * the static AppMetrica API. Plain log messages are discarded.
 */
package ru.ralvodex.mozen.analytics.yandex

import android.app.Application
import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import io.appmetrica.analytics.profile.UserProfileUpdate
import io.appmetrica.analytics.push.AppMetricaPush
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsUserProfile
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService

class YandexService(
  private val appContext: Context
) : AnalyticsService {

  override fun initialize() {
    val config = AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build()
    // Initializing the AppMetrica SDK.
    AppMetrica.activate(appContext, config)
    // Automatic tracking of user activity.
    AppMetrica.enableActivityAutoTracking(appContext as Application)
    AppMetricaPush.activate(appContext)
  }

  override fun log(message: String) {
  }

  override fun logEvent(event: AnalyticsEvent) {
    // The name and params are passed unchanged, with no length limit applied.
    AppMetrica.reportEvent(event.name, event.params)
  }

  override fun configure(configure: AnalyticsUserProfile.() -> AnalyticsUserProfile) {
    val userProfile = configure(AnalyticsUserProfile.DEFAULT)

    // Each profile field is written as a custom attribute. A null field resets its attribute
    // instead of leaving the previous value.
    val yUserProfile = UserProfile.newBuilder()
      .apply {
      apply(stringAttributeUpdate(userProfile.parkIds?.joinToString(), "parkIds"))
      Attribute.customNumber("parkCount").run {
        // The count is sent as a number, so 3 becomes 3.0.
        val numberUpdate = userProfile.parkCount?.let { this.withValue(it.toDouble()) }
          ?: this.withValueReset()
        apply(numberUpdate)
      }
      apply(stringAttributeUpdate(userProfile.userId, "mozenUserId"))
      apply(stringAttributeUpdate(userProfile.sessionId, "mozenSessionId"))
      apply(stringAttributeUpdate(userProfile.flavour, "flavour"))
    }.build()
    AppMetrica.reportUserProfile(yUserProfile)
  }

  override fun setUserId(userId: String) {
    AppMetrica.setUserProfileID(userId)
  }

  override fun reportError(message: String?, throwable: Throwable) {
    // A null message is reported as an empty string.
    AppMetrica.reportError(message.orEmpty(), throwable)
  }

  companion object {
    /**
     * Builds a set update for the custom string attribute key, or a reset update when value is
     * null.
     */
    private fun stringAttributeUpdate(value: String?, key: String): UserProfileUpdate<*> {
      return Attribute.customString(key).run {
        if (value != null) this.withValue(value) else this.withValueReset()
      }
    }
  }
}
