/*
 * Payload of five nullable strings, any of which may be absent or null.
 */
package ru.ralvodex.mozen.data.network.entities.fullscreennotification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullscreenNotificationNM(
    val title: String?,
    val text: String?,
    val image: String?,
    val buttonText: String?,
    val url: String?
)
