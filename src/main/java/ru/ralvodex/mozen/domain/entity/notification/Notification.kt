package ru.ralvodex.mozen.domain.entity.notification

import org.threeten.bp.LocalDateTime

/**
 * Immutable notification record whose title may be null while the body is required; as a data
 * class, it compares by all six fields.
 */
data class Notification(val id: String,
                        val title: String?,
                        val body: String,
                        val date: LocalDateTime,
                        val source: NotificationSource,
                        val isRead: Boolean)
