package ru.ralvodex.mozen.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

/**
 * This is the JSON Adapter for ThreeTen YearMonth
 * - converts JSON string into YearMonth
 * - converts YearMonth to a JSON string
 */
class YearMonthJsonAdapter {
    /**
     * defaultFormatter is unused. Only the "yyyyMM" pattern applies, so input such as "202403"
     * parses and output takes the same form.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
        .let { defaultFormatter ->
            DateTimeFormatterBuilder()
                .appendPattern("yyyyMM")
                .toFormatter()
        }

    /**
     * Converts JSON string into YearMonth
     */
    @FromJson
    fun fromJson(dateJson: String): YearMonth? {
        // A blank string becomes null; any other text must match the pattern or parsing throws.
        return if (dateJson.isBlank()) null else YearMonth.parse(dateJson, formatter)
    }

    /**
     * Converts YearMonth to a JSON string
     */
    @ToJson
    fun toJson(dateTime: YearMonth): String {
        return formatter.format(dateTime)
    }
}
