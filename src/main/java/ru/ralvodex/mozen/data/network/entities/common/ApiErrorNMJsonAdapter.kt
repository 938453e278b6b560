/*
 * Reads and writes ApiErrorNM with the keys code, title, message and payload. The three String
 * fields share one nullable String adapter, and payload uses a nullable PayloadNM adapter obtained
 * from Moshi. fromJson takes each key in one pass and skips unknown ones; since no field is
 * required, it checks nothing for presence. toJson writes all four keys in the same order.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorNMJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorNM>() {
  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ApiErrorNM").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "message",
      "payload")

  private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val payloadAdapter: JsonAdapter<PayloadNM?> = moshi.adapter(PayloadNM::class.java,
      emptySet(), "payload")

  @Suppress("ClassName")
  public override fun fromJson(reader: JsonReader): ApiErrorNM {
    var code: String? = null
    var title: String? = null
    var message: String? = null
    var payload: PayloadNM? = null
    reader.beginObject()
    // An empty object {} yields an ApiErrorNM with all four fields null; a repeated key keeps its
    // last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
        1 -> title = codeAdapter.fromJson(reader)
        2 -> message = codeAdapter.fromJson(reader)
        3 -> payload = payloadAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiErrorNM(
        code = code,
        title = title,
        message = message,
        payload = payload
    )
  }

  /**
   * The null check covers only the ApiErrorNM itself; null fields inside it are passed to the
   * adapters as they are.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiErrorNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("title")
    codeAdapter.toJson(writer, value_.title)
    writer.name("message")
    codeAdapter.toJson(writer, value_.message)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
