/*
 * Converts between CoordinatesNM and a JSON object with numeric "lat" and "lon" keys, using one
 * Moshi Double adapter for both values. fromJson matches each key against a fixed option list and
 * fills two local holders. It builds the result only after the object is closed. toJson writes the
 * same two keys, always lat before lon.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoordinatesNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoordinatesNM>() {
  /**
   * selectName returns 0 for "lat", 1 for "lon" and -1 for any other key, so this order must match
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

  /**
   * This one adapter decodes both properties; the "lat" label only names the field in Moshi's
   * lookup messages.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  override fun fromJson(reader: JsonReader): CoordinatesNM {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here at once, while an absent key is caught only
        // after the loop; a repeated key overwrites the earlier value.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon",
            "lon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"lat":55.7,"lon":37.6,"alt":3} gives latitude 55.7 and longitude 37.6, with "alt"
    // skipped; {"lat":55.7} reaches here with longitude null and throws for "lon".
    return CoordinatesNM(
        latitude ?: throw Util.missingProperty("lat", "lat", reader),
        longitude ?: throw Util.missingProperty("lon", "lon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoordinatesNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("lon")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact result length: 21 characters for the prefix, 13 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CoordinatesNM").append(')')
    }
}
