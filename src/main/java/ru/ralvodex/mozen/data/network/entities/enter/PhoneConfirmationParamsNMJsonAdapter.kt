/*
 * Serializes PhoneConfirmationParamsNM as a JSON object with two required and two optional string
 * keys. Both adapter fields come from the same String lookup and differ only in Kotlin
 * nullability, which decides whether fromJson rejects a null. attemptId and code must be present
 * and non-null; region and refId stay null when absent or null. toJson writes all four keys in
 * declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PhoneConfirmationParamsNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneConfirmationParamsNM>() {
  /**
   * Indices 0 to 3 follow this list, and the when branches rely on exactly this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("attemptId", "code", "region", "refId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attemptId")

  /**
   * Used for region and refId, so a null read from JSON is stored instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "region")

  override fun fromJson(reader: JsonReader): PhoneConfirmationParamsNM {
    var attemptId: String? = null
    var code: String? = null
    var region: String? = null
    var refId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws here with the key and the reader path; a missing key is detected
        // only after endObject.
        0 -> attemptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId",
            "attemptId", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> region = nullableStringAdapter.fromJson(reader)
        3 -> refId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"attemptId":"a1","code":"1234"} yields region and refId null, while
    // {"code":"1234"} throws for "attemptId".
    return PhoneConfirmationParamsNM(
        attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        region = region,
        refId = refId
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneConfirmationParamsNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attemptId")
    stringAdapter.toJson(writer, value.attemptId)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("region")
    // A null region or refId goes through the nullable adapter rather than being left out by this
    // code.
    nullableStringAdapter.toJson(writer, value.region)
    writer.name("refId")
    nullableStringAdapter.toJson(writer, value.refId)
    writer.endObject()
  }

  /**
   * Capacity 47 matches the result length: 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PhoneConfirmationParamsNM").append(')')
    }
}
