package ru.ralvodex.mozen.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * This is the JSON Adapter for ThreeTen LocalDate
 * - converts JSON string into LocalDate
 * - converts LocalDate to a JSON string
 */
class LocalDateJsonAdapter {

  val formatter = DateTimeFormatter.ISO_LOCAL_DATE

  /**
   * Converts JSON string into LocalDate
   */
  @FromJson
  fun fromJson(dateJson: String): LocalDate? {
    // A blank string reads as null instead of failing in the parser. Any other text must match the
    // formatter or parsing throws.
    return if (dateJson.isBlank()) null else LocalDate.parse(dateJson, formatter)
  }

  /**
   * Converts LocalDate to a JSON string
   */
  @ToJson
  fun toJson(dateTime: LocalDate): String {
    return formatter.format(dateTime)
  }
}
