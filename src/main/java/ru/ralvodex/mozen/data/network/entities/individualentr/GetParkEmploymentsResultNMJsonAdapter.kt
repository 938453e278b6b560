/*
 * Reads and writes GetParkEmploymentsResultNM as a JSON object whose only known key, items, holds
 * an array. Each element goes to the adapter Moshi resolves for ParkEmploymentNM, so the rules for
 * each entry are applied there. This adapter only requires that the array be present and not null.
 */
package ru.ralvodex.mozen.data.network.entities.individualentr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetParkEmploymentsResultNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetParkEmploymentsResultNM>() {

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Built from a parameterized List type, so that Moshi can pick the element adapter for each
   * array entry.
   */
  private val listAdapter: JsonAdapter<List<GetParkEmploymentsResultNM.ParkEmploymentNM>> =
      moshi.adapter<List<GetParkEmploymentsResultNM.ParkEmploymentNM>>(Types.newParameterizedType(
      List::class.java, GetParkEmploymentsResultNM.ParkEmploymentNM::class.java),
      emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(GetParkEmploymentsResultNM)"

  override fun fromJson(reader: JsonReader): GetParkEmploymentsResultNM {
    var items: List<GetParkEmploymentsResultNM.ParkEmploymentNM>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and is accepted. Only a JSON null or a missing key
        // fails.
        0 -> items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value of an unknown key keeps the reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetParkEmploymentsResultNM(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetParkEmploymentsResultNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
