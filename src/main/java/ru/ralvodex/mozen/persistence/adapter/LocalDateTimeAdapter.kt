/*
 * Stores a LocalDateTime as whole seconds since the epoch, reading the local time as UTC in both
 * directions, so no zone shift occurs.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

object LocalDateTimeAdapter : ColumnAdapter<LocalDateTime, Long> {
    /**
     * Fractions of a second are dropped: a time 90.5 seconds after the epoch encodes to 90 and
     * decodes back without the half second.
     */
    override fun encode(value: LocalDateTime): Long = value.toEpochSecond(ZoneOffset.UTC)

    override fun decode(databaseValue: Long): LocalDateTime = LocalDateTime.ofEpochSecond(databaseValue, 0, ZoneOffset.UTC)
}
