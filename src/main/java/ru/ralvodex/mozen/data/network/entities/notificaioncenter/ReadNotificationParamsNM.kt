/*
 * Wraps a list of notification id strings under the key notificationIds.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadNotificationParamsNM(
    val notificationIds: List<String>
)
