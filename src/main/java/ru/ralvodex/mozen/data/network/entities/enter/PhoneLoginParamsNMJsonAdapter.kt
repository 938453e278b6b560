/*
 * Reads and writes PhoneLoginParamsNM as a JSON object with one required string key, "phone".
 * fromJson skips every other key and builds the result after the object closes. toJson writes only
 * that key.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PhoneLoginParamsNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneLoginParamsNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun fromJson(reader: JsonReader): PhoneLoginParamsNM {
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null phone throws at once; a repeated "phone" key keeps its last value.
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"phone":"+100","lang":"en"} gives phone "+100", while {} throws for the missing
    // "phone".
    return PhoneLoginParamsNM(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneLoginParamsNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }

  /**
   * Capacity 40 matches the result length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PhoneLoginParamsNM").append(')')
    }
}
