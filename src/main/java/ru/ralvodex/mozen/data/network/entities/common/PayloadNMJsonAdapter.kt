/*
 * Maps PayloadNM to and from a JSON object with three optional keys, each handled by its own
 * adapter looked up from Moshi at construction. fromJson never throws for a missing or null key:
 * each holder starts as null and keeps that value unless the key is read. toJson writes all three
 * names in a fixed order and hands each property, null or not, to its delegate.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PayloadNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayloadNM>() {
  /**
   * Indices 0, 1 and 2 map to alert, AppVersionUpdater and showSupportButton. Matching is exact,
   * so a key spelled "appVersionUpdater" lands in the -1 branch and is skipped.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("alert", "AppVersionUpdater", "showSupportButton")

  private val alertAdapter: JsonAdapter<AlertNM?> = moshi.adapter(AlertNM::class.java, emptySet(),
      "alert")

  private val appVersionUpdaterAdapter: JsonAdapter<AppVersionUpdaterUM?> =
      moshi.adapter(AppVersionUpdaterUM::class.java, emptySet(), "AppVersionUpdater")

  /**
   * javaObjectType selects the boxed Boolean, so this adapter's type can hold null as well as true
   * and false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showSupportButton")

  override fun fromJson(reader: JsonReader): PayloadNM {
    var alert: AlertNM? = null
    var appVersionUpdater: AppVersionUpdaterUM? = null
    var showSupportButton: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check on any of the three keys: JSON null is stored as is, and a repeated key
        // keeps its last value.
        0 -> alert = alertAdapter.fromJson(reader)
        1 -> appVersionUpdater = appVersionUpdaterAdapter.fromJson(reader)
        2 -> showSupportButton = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"showSupportButton":true} yields alert null, AppVersionUpdater null and
    // showSupportButton true; {} yields all three null.
    return PayloadNM(
        alert = alert,
        AppVersionUpdater = appVersionUpdater,
        showSupportButton = showSupportButton
    )
  }

  override fun toJson(writer: JsonWriter, value: PayloadNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alert")
    // Null properties are not filtered out here; each is passed to its delegate adapter unchanged.
    alertAdapter.toJson(writer, value.alert)
    writer.name("AppVersionUpdater")
    appVersionUpdaterAdapter.toJson(writer, value.AppVersionUpdater)
    writer.name("showSupportButton")
    booleanAdapter.toJson(writer, value.showSupportButton)
    writer.endObject()
  }

  /**
   * Capacity 31 matches the result length: 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PayloadNM").append(')')
    }
}
