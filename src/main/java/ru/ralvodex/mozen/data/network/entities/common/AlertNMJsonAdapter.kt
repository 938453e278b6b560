/*
 * Reads and writes AlertNM as a JSON object with the keys title, text and action. One nullable
 * String adapter serves both title and action, and a separate non-null adapter serves text.
 * fromJson fills locals in one pass and skips unknown keys. It requires text: an explicit null
 * fails at once, and an absent key fails after the object ends.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertNMJsonAdapter(moshi: Moshi) : JsonAdapter<AlertNM>() {
  public override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("AlertNM").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "action")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Suppress("ClassName")
  public override fun fromJson(reader: JsonReader): AlertNM {
    var title: String? = null
    var text: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> {
          text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        // action reuses titleAdapter because both are nullable Strings; giving either field
        // another type needs its own adapter here and in toJson.
        2 -> action = titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"t"} has no text, so the reader is consumed to the end and then
    // missingProperty is thrown for text.
    return AlertNM(
        title = title,
        text = text ?: throw Util.missingProperty("text", "text", reader),
        action = action
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AlertNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("action")
    titleAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
