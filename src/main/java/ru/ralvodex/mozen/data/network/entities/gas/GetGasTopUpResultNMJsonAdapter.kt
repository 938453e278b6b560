/*
 * Maps GetGasTopUpResultNM to and from a JSON object with the keys success, message, paidAmount
 * and bonusAmount. Each key is read through an adapter taken from the Moshi instance at
 * construction: a primitive Boolean adapter for success, a String adapter for message, and one
 * Money adapter for both amounts. Only success is required. The other three stay null when their
 * key is absent or holds null.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetGasTopUpResultNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetGasTopUpResultNM>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of("success", "message", "paidAmount", "bonusAmount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType!!,
    emptySet(), "success"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "message"
  )

  /**
   * One Money adapter serves both paidAmount and bonusAmount because both fields have the same
   * type.
   */
  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(
    Money::class.java,
    emptySet(), "paidAmount"
  )

  override fun fromJson(reader: JsonReader): GetGasTopUpResultNM {
    reader.beginObject()
    var success: Boolean? = null
    var message: String? = null
    var paidAmount: Money? = null
    var bonusAmount: Money? = null

    while (reader.hasNext()) {
      // The indices follow the order of names in options, so reordering that list without
      // reordering these branches would fill the wrong fields.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "success", "success", reader
        )
        1 -> message = stringAdapter.fromJson(reader)
        2 -> paidAmount = moneyAdapter.fromJson(reader)
        3 -> bonusAmount = moneyAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    val result = GetGasTopUpResultNM(
      success = success ?: throw Util.missingProperty("success", "success", reader),
      message = message,
      paidAmount = paidAmount,
      bonusAmount = bonusAmount
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetGasTopUpResultNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("paidAmount")
    moneyAdapter.toJson(writer, value_.paidAmount)
    writer.name("bonusAmount")
    moneyAdapter.toJson(writer, value_.bonusAmount)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the built text: 21 characters for the prefix, 19 for the type name
   * and one for the closing parenthesis.
   */
  override fun toString(): String {
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("GetGasTopUpResultNM").append(')')
    }
  }
}
