/*
 * User profile attached to analytics; DEFAULT has every field null except flavour, which is mozen.
 */
package ru.ralvodex.mozen.analytics.core.enity

data class AnalyticsUserProfile(
    val userId: String?,
    val sessionId: String?,
    val parkIds: List<String>?,
    val parkCount: Int?,
    val flavour: String
) {
    companion object {
        val DEFAULT = AnalyticsUserProfile(null, null, null, null, "mozen")
    }
}
