/*
 * Wraps a logger so each event gains the fixed params, which win on a shared key; all other calls
 * go straight to the delegate.
 */
package ru.ralvodex.mozen.analytics.core.service

import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent

class FixedParamsLogger(
    private val delegate: AnalyticsLogger,
    private vararg val fixedParams: Pair<String, Any?>
) : AnalyticsLogger by delegate {

    override fun logEvent(event: AnalyticsEvent) {
        delegate.logEvent(AnalyticsEvent(event.name, event.params + fixedParams))
    }

    override fun reportError(message: String?, error: Throwable?) {
        delegate.reportError(message, error)
    }
}
