/*
 * Forwards analytics to the Amplitude SDK's shared default instance. initialize sets that instance
 * up and turns on foreground tracking, and events and user ids go straight to it. User profiles
 * become user properties, while plain logs and errors are dropped.
 */
package ru.ralvodex.mozen.analytics.amplitude

import android.app.Application
import android.content.Context
import com.amplitude.api.Amplitude
import org.json.JSONObject
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsUserProfile
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService

class AmplitudeService(private val applicationContext: Context) : AnalyticsService  {

    override fun initialize() {
        val amplitude = Amplitude.getInstance()
        amplitude.initialize(applicationContext, "YOUR_AMPLITUDE_API_KEY")
        // The cast requires the constructor's context to be the Application itself; any other
        // Context throws ClassCastException.
        Amplitude.getInstance().enableForegroundTracking(applicationContext as Application)
    }

    override fun log(message: String) {
        // no-op
    }

    override fun reportError(message: String?, error: Throwable?) {
        // no-op
    }

    override fun logEvent(event: AnalyticsEvent) {
        Amplitude.getInstance().logEvent(event.name, JSONObject(event.params))
    }

    override fun configure(userProfileFactory: (AnalyticsUserProfile) -> AnalyticsUserProfile) {
        // The factory is applied to DEFAULT rather than to earlier properties, so the properties
        // sent depend only on what the factory returns.
        val userProfileObject = userProfileFactory(AnalyticsUserProfile.DEFAULT)
        val amplitudeClient = Amplitude.getInstance()
        val userProps = JSONObject(mapOf(
            "parkIds" to userProfileObject.parkIds,
            "parkCount" to userProfileObject.parkCount,
            "mozenUserId" to userProfileObject.userId,
            "mozenSessionId" to userProfileObject.sessionId,
            "flavour" to userProfileObject.flavour))
        amplitudeClient.setUserProperties(userProps)
    }

    override fun setUserId(userId: String?) {
        val amplitudeClient = Amplitude.getInstance()
        amplitudeClient.setUserId(userId)
    }
}
