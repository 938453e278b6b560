/*
 * Converts ProceedGasPaymentResultNM to and from a JSON object whose only known key is orderId,
 * using Moshi. fromJson walks the object's keys, matches each against the options table, and
 * builds the result only after the object closes. toJson writes the same key back through the
 * shared string adapter.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProceedGasPaymentResultNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProceedGasPaymentResultNM>() {

  /**
   * For orderId, selectName returns 0, and for any other key it returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderId")

  override fun toString(): String = "GeneratedJsonAdapter(ProceedGasPaymentResultNM)"

  override fun fromJson(reader: JsonReader): ProceedGasPaymentResultNM {
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of leaving orderId unset. If the key is repeated, the
        // later value overwrites the earlier one.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
           "orderId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, as in the input {"extra":5}, parsing ends here with a missing-property
    // error.
    return ProceedGasPaymentResultNM(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProceedGasPaymentResultNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value.orderId)
    writer.endObject()
  }
}
