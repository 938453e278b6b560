package ru.ralvodex.mozen.analytics.core.service

import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent

/**
 * Logs an analytical event with no params
 */
fun AnalyticsLogger.logEvent(eventName: String) {
    logEvent(AnalyticsEvent(eventName, emptyMap()))
}

fun AnalyticsLogger.logEventWithParams(name: String, vararg params: Pair<String, Any?>) {
    // For duplicate keys the last pair wins, as with mapOf.
    logEvent(AnalyticsEvent(name, mapOf(*params)))
}

/**
 * A logger that adds [params] to every event it logs.
 */
fun AnalyticsLogger.withFixedParams(vararg params: Pair<String, Any?>): AnalyticsLogger =
    FixedParamsLogger(this, *params)
