/*
 * Converts the acquiring top-up response between JSON and ProceedFuelTopUpAcquiringNM using
 * Moshi's streaming reader and writer. fromJson stores each recognised key in a nullable local,
 * chosen by the key's index in options, and builds the object only after the JSON object closes,
 * so required keys are checked once every key has been read. toJson always writes all five keys in
 * a fixed order, passing each value to a field adapter obtained from the given Moshi.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ProceedFuelTopUpAcquiringNM. The keys "paid" and "success" must be
 * present and non-null, while "formUrl", "message" and "orderNumber" may be absent or null.
 */
class ProceedFuelTopUpAcquiringNMJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProceedFuelTopUpAcquiringNM>() {

  /**
   * The order of these names sets the indices 0 to 4 matched in fromJson, so reordering them
   * without the when branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "formUrl", "message", "orderNumber",
      "paid", "success")

  /**
   * Used for both formUrl and orderNumber; the last argument only names the field in Moshi's error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "formUrl")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Also reads and writes success, since both fields are plain booleans.
   */
  private val paidAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "paid")

  override fun toString(): String = "GeneratedJsonAdapter(ProceedFuelTopUpAcquiringNM)"

  override fun fromJson(reader: JsonReader): ProceedFuelTopUpAcquiringNM {
    reader.beginObject()
    var formUrl: String? = null
    var message: String? = null
    var orderNumber: String? = null
    var paid: Boolean? = null
    var success: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> formUrl = stringAdapter.fromJson(reader)
        // No null check here either, so an explicit JSON null leaves message null.
        1 -> message = messageAdapter.fromJson(reader)

        2 -> orderNumber = stringAdapter.fromJson(reader)
        // A JSON null fails here at once, while a key that never appears is caught after the loop
        // by missingProperty.
        3 -> paid = paidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paid", "paid", reader)
        4 -> success = paidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the later value wins, because each branch overwrites its variable.
    return ProceedFuelTopUpAcquiringNM(
        formUrl = formUrl,
        message = message,
        orderNumber = orderNumber,
        paid = paid ?: throw Util.missingProperty("paid", "paid", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProceedFuelTopUpAcquiringNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formUrl")
    stringAdapter.toJson(writer, value.formUrl)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("orderNumber")
    stringAdapter.toJson(writer, value.orderNumber)
    writer.name("paid")
    paidAdapter.toJson(writer, value.paid)
    writer.name("success")
    paidAdapter.toJson(writer, value.success)
    writer.endObject()
  }
}
