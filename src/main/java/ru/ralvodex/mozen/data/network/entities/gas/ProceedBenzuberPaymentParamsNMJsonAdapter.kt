/*
 * Converts ProceedBenzuberPaymentParamsNM to and from a JSON object with eight keys: seven strings
 * and the Long totalAmount. Reading collects each field into a nullable local while walking the
 * keys and skips names outside options. It builds the object only after endObject, so the order of
 * keys in the input does not matter. Every key is mandatory: a JSON null fails at that key with
 * unexpectedNull, and a key never seen fails at construction with missingProperty. Writing emits
 * all eight keys in the declared order.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProceedBenzuberPaymentParamsNMJsonAdapter(moshi: Moshi) : 
    JsonAdapter<ProceedBenzuberPaymentParamsNM>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches
   * below rely on it: product is 0 and channelName is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "stationId", "price",
      "balanceId", "volume", "totalAmount", "columnId", "channelName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "product")

  /**
   * totalAmount is the only numeric field and goes through a primitive long adapter, while price
   * and volume are kept as strings.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "totalAmount")

  override fun fromJson(reader: JsonReader): ProceedBenzuberPaymentParamsNM {
    var product: String? = null
    var stationId: String? = null
    var price: String? = null
    var balanceId: String? = null
    var volume: String? = null
    var totalAmount: Long? = null
    var columnId: String? = null
    var channelName: String? = null
    reader.beginObject()
    // A key repeated in the input overwrites the earlier value, since each branch only reassigns
    // its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product",
            reader)
        1 -> stationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationId", "stationId",
            reader)
        2 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        3 -> balanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceId", "balanceId",
            reader)
        4 -> volume = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volume", "volume", reader)
        5 -> totalAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
            "totalAmount", reader)
        6 -> columnId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnId", "columnId",
            reader)
        7 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
            "channelName", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor argument order. When several are absent, the error
    // names the first one in this list, for example product before price.
    return ProceedBenzuberPaymentParamsNM(
        product = product ?: throw Util.missingProperty("product", "product", reader),
        stationId = stationId ?: throw Util.missingProperty("stationId", "stationId", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        balanceId = balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
        volume = volume ?: throw Util.missingProperty("volume", "volume", reader),
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader),
        columnId = columnId ?: throw Util.missingProperty("columnId", "columnId", reader),
        channelName = channelName ?: throw Util.missingProperty("channelName", "channelName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProceedBenzuberPaymentParamsNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    stringAdapter.toJson(writer, value_.product)
    writer.name("stationId")
    stringAdapter.toJson(writer, value_.stationId)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("balanceId")
    stringAdapter.toJson(writer, value_.balanceId)
    writer.name("volume")
    stringAdapter.toJson(writer, value_.volume)
    writer.name("totalAmount")
    longAdapter.toJson(writer, value_.totalAmount)
    writer.name("columnId")
    stringAdapter.toJson(writer, value_.columnId)
    writer.name("channelName")
    stringAdapter.toJson(writer, value_.channelName)
    writer.endObject()
  }

  /**
   * 52 is the exact length of the built text: 21 characters of prefix, 30 of type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ProceedBenzuberPaymentParamsNM").append(')')
    }
}
