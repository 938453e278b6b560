package ru.ralvodex.mozen.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * This is the JSON Adapter for ThreeTen DateTime
 * - converts JSON string into LocalDateTime
 * - converts LocalDateTime to a JSON string
 */
class LocalDateTimeJsonAdapter {

    val formatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * Converts JSON string into LocalDateTime
     */
    @FromJson
    fun fromJson(dateJson: String): LocalDateTime? {
        // The parsed zone is converted to the device's default zone before it is dropped. A
        // LocalDateTime therefore always holds device-local wall time.
        return if (dateJson.isBlank()) null else ZonedDateTime.parse(dateJson, formatter)
            .let { zdt ->
                val zone = ZoneId.systemDefault()
                // When the zones already match, the value is kept as is and no conversion is done.
                if (zdt.zone == zone) {
                    zdt
                } else {
                    zdt.withZoneSameInstant(zone)
                }
            }
            .toLocalDateTime()
    }

    /**
     * Converts LocalDateTime to a JSON string
     */
    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        // Formats a LocalDateTime that has no zone, so the formatter must not require zone fields
        // or formatting fails.
        return formatter.format(dateTime)
    }
}
