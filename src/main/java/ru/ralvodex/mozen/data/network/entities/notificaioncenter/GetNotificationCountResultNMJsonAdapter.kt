/*
 * Reads and writes GetNotificationCountResultNM as a JSON object with one integer field, count.
 * fromJson accepts names in any order and skips unknown ones. It throws if count is null or
 * absent. toJson writes exactly that one field.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetNotificationCountResultNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetNotificationCountResultNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  /**
   * Looked up with the primitive int type, so the JSON value is read as a number and held as a
   * Kotlin Int.
   */
  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetNotificationCountResultNM"})"

  override fun fromJson(reader: JsonReader): GetNotificationCountResultNM {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // count is passed by position, so it binds to the constructor's first parameter. For example,
    // {"count":3,"x":1} yields count 3, and x is skipped by the -1 branch.
    return GetNotificationCountResultNM(
        count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetNotificationCountResultNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
