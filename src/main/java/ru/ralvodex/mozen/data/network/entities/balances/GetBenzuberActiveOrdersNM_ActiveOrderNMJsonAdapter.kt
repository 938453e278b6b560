/*
 * Reads and writes one active order as a JSON object with two optional string fields, channelName
 * and id. fromJson starts both at null and fills each one as its name appears, and toJson writes
 * them back in a fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBenzuberActiveOrdersNM_ActiveOrderNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBenzuberActiveOrdersNM.ActiveOrderNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelName", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "channelName")

  override fun fromJson(reader: JsonReader): GetBenzuberActiveOrdersNM.ActiveOrderNM {
    var channelName: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for channelName and 1 for id, following their order in options. Any
      // other name gives -1 and its value is skipped, so {"id":"7","x":1} yields id "7" and
      // channelName null.
      when (reader.selectName(options)) {
        0 -> channelName = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBenzuberActiveOrdersNM.ActiveOrderNM(
        channelName = channelName,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBenzuberActiveOrdersNM.ActiveOrderNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value.channelName)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBenzuberActiveOrdersNM.ActiveOrderNM)"
}
