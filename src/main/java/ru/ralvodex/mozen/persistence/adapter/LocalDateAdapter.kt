/*
 * Stores a LocalDate as its epoch-day count: the epoch day itself is 0, the next day is 1, and
 * earlier days are negative.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.LocalDate

object LocalDateAdapter : ColumnAdapter<LocalDate, Long> {
    override fun encode(value: LocalDate): Long = value.toEpochDay()

    override fun decode(databaseValue: Long): LocalDate = LocalDate.ofEpochDay(databaseValue)
}
