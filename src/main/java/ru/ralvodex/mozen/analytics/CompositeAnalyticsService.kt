/*
 * Fans each analytics call out to every service in list order and keeps one shared user profile.
 * That profile is changed by configure and pushed to each service again after initialize.
 */
package ru.ralvodex.mozen.analytics

import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsUserProfile
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService

class CompositeAnalyticsService(val services: List<AnalyticsService>) : AnalyticsService {

    override fun log(message: String) {
        services.forEach { it.log(message) }
    }

    override fun logEvent(event: AnalyticsEvent) {
        services.forEach { it.logEvent(event) }
    }

    private var userProfile: AnalyticsUserProfile = AnalyticsUserProfile.DEFAULT

    @Synchronized
    override fun initialize() {
        services.forEach { it.initialize() }
        services.forEach { service ->
            service.configure {
                userProfile
            }
        }
    }

    @Synchronized
    override fun configure(userProfileFactory: (AnalyticsUserProfile) -> AnalyticsUserProfile) {
        userProfile = userProfileFactory(userProfile)
        val profile = userProfile
        // Each service gets a factory that ignores its input and returns the composite's merged
        // profile. A service that applies the factory to its own default therefore still receives
        // the accumulated state.
        services.forEach { service ->
            service.configure {
                profile
            }
        }
    }

    override fun setUserId(userId: String?) {
        services.forEach { it.setUserId(userId) }
    }

    override fun reportError(message: String?, error: Throwable?) {
        services.forEach { it.reportError(message, error) }
    }
}
