/*
 * A named analytics event with its parameters; parameter values may be null.
 */
package ru.ralvodex.mozen.analytics.core.enity

data class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?>
)
