/*
 * Stores a YearMonth as text: the four-digit year followed by the two-digit, zero-padded month,
 * parsed back with the same pattern.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

object YearMonthAdapter : ColumnAdapter<YearMonth, String> {
    private val formatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyyMM")
        .toFormatter()

    override fun encode(value: YearMonth): String = value.format(formatter)

    /**
     * Text that does not match the pattern makes YearMonth.parse throw a DateTimeParseException.
     */
    override fun decode(databaseValue: String): YearMonth = YearMonth.parse(databaseValue, formatter)
}
