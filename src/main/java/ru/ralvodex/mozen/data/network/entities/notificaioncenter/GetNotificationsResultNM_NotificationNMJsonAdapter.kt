/*
 * Converts one NotificationNM to and from a JSON object with seven known keys. fromJson scans
 * names in any order and collects each field into a nullable local. After endObject it builds the
 * object, throwing for any required field that was absent. title and parkAggregator are the only
 * fields that may be null or missing; id, body, createdAt, source and isRead are required. toJson
 * writes all seven names in a fixed order that matches the options list.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

public class GetNotificationsResultNM_NotificationNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetNotificationsResultNM.NotificationNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "body", "createdAt",
      "source", "parkAggregator", "isRead")

  /**
   * One adapter serves every required string field: id, body and source. The name passed here is
   * id even though the other two reuse it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Uses the same String lookup as the adapter above, but is typed nullable so title and
   * parkAggregator can keep a null without the checks the required fields get.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Timestamps go through whatever adapter the Moshi instance supplies for LocalDateTime, so that
   * adapter decides which text format is accepted.
   */
  private val createdAtAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRead")

  override fun toString(): String =
      "GeneratedJsonAdapter(${"GetNotificationsResultNM.NotificationNM"})"

  override fun fromJson(reader: JsonReader): GetNotificationsResultNM.NotificationNM {
    // Every local starts null, so after the loop a null means the key never appeared. Required
    // fields reject explicit nulls as soon as they are read.
    var id: String? = null
    var title: String? = null
    var body: String? = null
    var createdAt: LocalDateTime? = null
    var source: String? = null
    var parkAggregator: String? = null
    var isRead: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        3 -> createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
            reader)
        4 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
        5 -> parkAggregator = nullableStringAdapter.fromJson(reader)
        6 -> isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run in argument order, so if both id and body are absent the
    // error names id. A payload that lacks only isRead fails after the whole object has been
    // consumed.
    return GetNotificationsResultNM.NotificationNM(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        body = body ?: throw Util.missingProperty("body", "body", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        parkAggregator = parkAggregator,
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetNotificationsResultNM.NotificationNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("parkAggregator")
    nullableStringAdapter.toJson(writer, value_.parkAggregator)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.endObject()
  }
}
