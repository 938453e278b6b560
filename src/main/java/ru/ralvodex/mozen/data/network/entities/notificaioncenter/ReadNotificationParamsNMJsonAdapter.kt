/*
 * Writes ReadNotificationParamsNM as a JSON object with one array field, notificationIds, and
 * parses it back. Array elements go through Moshi's List<String> adapter. The list must be present
 * and non-null, but an empty array is accepted and gives an empty list.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ReadNotificationParamsNMJsonAdapter(moshi: Moshi) : JsonAdapter<ReadNotificationParamsNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notificationIds")

  /**
   * Built from a parameterized List type of String, matching the List<String> property.
   */
  private val notificationIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "notificationIds")

  override fun toString(): String = "GeneratedJsonAdapter(${"ReadNotificationParamsNM"})"

  override fun fromJson(reader: JsonReader): ReadNotificationParamsNM {
    var notificationIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last array read replaces the earlier one rather than being
        // merged with it.
        0 -> notificationIds = notificationIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationIds", "notificationIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReadNotificationParamsNM(
        notificationIds = notificationIds ?: throw Util.missingProperty("notificationIds", "notificationIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReadNotificationParamsNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationIds")
    // Writes the list as it is, so an empty list becomes an empty JSON array.
    notificationIdsAdapter.toJson(writer, value_.notificationIds)
    writer.endObject()
  }
}
