/*
 * Converts one fuel type, an object with required id and name strings, to and from JSON. fromJson
 * reads both keys through one shared String adapter and builds GasTypeNM only when both have
 * appeared; toJson writes id, then name.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetFuelTypesResultNM_GasTypeNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetFuelTypesResultNM.GasTypeNM>() {
  public val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * One String adapter both decodes and encodes id and name.
   */
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): GetFuelTypesResultNM.GasTypeNM {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      // Index 0 is id and 1 is name, following options. Unknown keys are skipped, and a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either key throws at once and names the property.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
      }
    }
    reader.endObject()
    // For example, {"id":"a"} gets through the loop but throws here because name is still null.
    return GetFuelTypesResultNM.GasTypeNM(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFuelTypesResultNM.GasTypeNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetFuelTypesResultNM.GasTypeNM)"
}
