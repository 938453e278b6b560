package ru.ralvodex.mozen.analytics.core.service

import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent

/**
 * Logs an analytical event with no params
 */
fun AnalyticsLogger.logEvent(eventName: String) {
    logEvent2(AnalyticsEvent(eventName, emptyMap()))
}

fun AnalyticsLogger.logEventWithParams(name: String, vararg params: Pair<String, Any?>) {
    // For duplicate keys the last pair wins, as with mapOf.
    logEvent2(AnalyticsEvent(name, mapOf(*params)))
}
