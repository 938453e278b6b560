/*
 * Holds a nullable cursor string and a list of notifications, each with an id, optional title,
 * body, LocalDateTime timestamp, source, optional parkAggregator and a read flag.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class GetNotificationsResultNM(
    val cursor: String?,
    val notifications: List<NotificationNM>
) {

  @JsonClass(generateAdapter = true)
  data class NotificationNM(
      val id: String,
      val title: String?,
      val body: String,
      val createdAt: LocalDateTime,
      val source: String,
      val parkAggregator: String?,
      val isRead: Boolean
  )
}
