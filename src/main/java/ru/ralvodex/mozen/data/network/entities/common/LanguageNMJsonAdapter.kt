/*
 * Reads and writes LanguageNM as a JSON object with one required string key, "code". fromJson
 * scans every key, keeps "code", skips anything else and builds the result after the closing
 * brace. toJson emits only that key.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LanguageNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LanguageNM>() {
  /**
   * With a single name, selectName yields 0 for "code" and -1 for everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): LanguageNM {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "code" throws here; if the key appears twice, the later value wins.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"en","x":1} gives LanguageNM("en"), and {} throws for the missing "code".
    return LanguageNM(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LanguageNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  /**
   * Capacity 32 matches the result length: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LanguageNM").append(')')
    }
}
