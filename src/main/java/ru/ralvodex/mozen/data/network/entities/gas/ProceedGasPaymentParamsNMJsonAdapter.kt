/*
 * Converts ProceedGasPaymentParamsNM to and from a JSON object with five required keys: productId,
 * productPrice, amount, stationId and columnId. fromJson reads the keys in any order into nullable
 * locals and ignores unknown keys. It rejects an explicit null at once and an absent key after the
 * object closes. toJson writes the five keys in a fixed order through only two field adapters, one
 * for Strings and one for Money.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class ProceedGasPaymentParamsNMJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProceedGasPaymentParamsNM>() {

  /**
   * Indices 0 to 4 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "productId", "productPrice", "amount", "stationId",
      "columnId")

  /**
   * Reused for productId, stationId and columnId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  /**
   * Reused for productPrice and amount.
   */
  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
      emptySet(), "productPrice")

  override fun toString(): String = "GeneratedJsonAdapter(ProceedGasPaymentParamsNM)"

  override fun fromJson(reader: JsonReader): ProceedGasPaymentParamsNM {
    reader.beginObject()
    var productId: String? = null
    var productPrice: Money? = null
    var amount: Money? = null
    var stationId: String? = null
    var columnId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("productId", "productId", reader)

        1 -> productPrice = moneyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("productPrice", "productPrice", reader)

        // amount and productPrice share moneyAdapter but are checked separately, so each error
        // names its own key.
        2 -> amount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        3 -> stationId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stationId", "stationId", reader)

        4 -> columnId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("columnId", "columnId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in constructor order: if both productId and columnId are absent,
    // the error names productId.
    return ProceedGasPaymentParamsNM(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        productPrice = productPrice ?: throw Util.missingProperty("productPrice",
            "productPrice", reader),

        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        stationId = stationId ?: throw Util.missingProperty("stationId", "stationId", reader),
        columnId = columnId ?: throw Util.missingProperty("columnId", "columnId", reader)
    )
  }

  /**
   * A null value throws; callers that need JSON null must wrap the adapter in nullSafe, as the
   * message says.
   */
  override fun toJson(writer: JsonWriter, value: ProceedGasPaymentParamsNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("productPrice")
    moneyAdapter.toJson(writer, value.productPrice)
    writer.name("amount")
    moneyAdapter.toJson(writer, value.amount)
    writer.name("stationId")
    stringAdapter.toJson(writer, value.stationId)
    writer.name("columnId")
    stringAdapter.toJson(writer, value.columnId)
    writer.endObject()
  }
}
