/*
 * Converts a network notifications page into a domain PaginationState. Each network notification
 * becomes a Notification, in the same order. Its source is chosen from the raw source word and,
 * for park notifications, the park aggregator. The page cursor is passed through unchanged.
 */
package ru.ralvodex.mozen.repository.datamappers.notificationcenter

import ru.ralvodex.mozen.data.network.entities.notificaioncenter.GetNotificationsResultNM
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.balance.AggregatorTypeMappersKt.toAggregatorType
import ru.ralvodex.mozen.domain.entity.notification.Notification
import ru.ralvodex.mozen.domain.entity.notification.NotificationSource
import ru.ralvodex.mozen.domain.entity.pagination.PaginationState

internal fun GetNotificationsResultNM.toPaginationState(): PaginationState<Notification> {
    val elements = notifications.map { notificationNM ->
        val source = notificationNM.source.toNotificationSource(toAggregatorType(notificationNM.parkAggregator))
        Notification(
            id = notificationNM.id,
            title = notificationNM.title,
            body = notificationNM.body,
            date = notificationNM.createdAt,
            isRead = notificationNM.isRead,
            source = source
        )
    }
    return PaginationState(elements, cursor)
}

/**
 * Matches the source word exactly. For "park" the aggregator picks the source, e.g. "park" with
 * Yandex gives NotificationSource.Yandex. "park" with Unknown, or any unmatched word, gives
 * Unknown.
 */
private fun String.toNotificationSource(aggregatorType: AggregatorType) = when (this) {
    "system" -> NotificationSource.System
    "admin" -> NotificationSource.Admin
    "park" ->
        when (aggregatorType) {
            AggregatorType.Bibi -> NotificationSource.Bibi
            AggregatorType.Yandex -> NotificationSource.Yandex
            AggregatorType.CityMobil -> NotificationSource.CityMobil
            AggregatorType.Taxovichkof -> NotificationSource.Taxovichkof
            AggregatorType.Drivee -> NotificationSource.Drivee
            AggregatorType.Gruzovichkof -> NotificationSource.Gruzovichkof
            AggregatorType.Unknown -> NotificationSource.Unknown
        }
    else -> NotificationSource.Unknown
}
