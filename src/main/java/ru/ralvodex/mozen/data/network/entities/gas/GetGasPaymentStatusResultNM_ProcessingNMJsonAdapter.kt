/*
 * Reads and writes the JSON object for GetGasPaymentStatusResultNM.ProcessingNM, whose only key is
 * orderId, through a Moshi String adapter. fromJson walks the object's keys, keeps the last
 * orderId seen and skips every other key. It builds the value only after the object is closed.
 * toJson writes the single key back.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetGasPaymentStatusResultNM_ProcessingNMJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetGasPaymentStatusResultNM.ProcessingNM>() {

  private val options: JsonReader.Options = JsonReader.Options.of("orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "orderId"
  )

  override fun fromJson(reader: JsonReader): GetGasPaymentStatusResultNM.ProcessingNM {
    reader.beginObject()
    var orderId: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 means orderId and -1 means a name not
      // listed there.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "orderId", "orderId", reader
          )
        }
      }
    }
    reader.endObject()
    // An object with no orderId key fails here with missingProperty; an explicit JSON null has
    // already failed above with unexpectedNull.
    val result = GetGasPaymentStatusResultNM.ProcessingNM(
      orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetGasPaymentStatusResultNM.ProcessingNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(62) {
      append("GeneratedJsonAdapter(").append("GetGasPaymentStatusResultNM.ProcessingNM").append(')')
    }
  }
}
