/*
 * Maps GetNotificationsResultNM to and from a JSON object with the keys cursor and notifications.
 * Each list element goes through whatever adapter the Moshi instance provides for NotificationNM,
 * so the per-element rules live there. cursor is optional in two ways: a missing key and a JSON
 * null both leave it null. notifications must be present and non-null.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.notificaioncenter.GetNotificationsResultNM.NotificationNM

public class GetNotificationsResultNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetNotificationsResultNM>() {
  /**
   * The order of names here fixes the indices that selectName returns: 0 is cursor and 1 is
   * notifications.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cursor", "notifications")

  private val cursorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cursor")

  private val notificationsAdapter: JsonAdapter<List<NotificationNM>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, NotificationNM::class.java), emptySet(),
      "notifications")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetNotificationsResultNM"})"

  override fun fromJson(reader: JsonReader): GetNotificationsResultNM {
    var cursor: String? = null
    var _mutable_notifications: List<NotificationNM>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, so an absent cursor and an explicit null cursor both end as null.
        0 -> cursor = cursorAdapter.fromJson(reader)
        1 -> _mutable_notifications = notificationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "notifications", "notifications", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNotificationsResultNM(
        cursor = cursor,
        notifications = _mutable_notifications ?: throw Util.missingProperty("notifications", "notifications",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetNotificationsResultNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    // A null cursor is written as a JSON null value. Whether the name is kept depends on the
    // writer's serializeNulls setting.
    cursorAdapter.toJson(writer, value_.cursor)
    writer.name("notifications")
    notificationsAdapter.toJson(writer, value_.notifications)
    writer.endObject()
  }
}
