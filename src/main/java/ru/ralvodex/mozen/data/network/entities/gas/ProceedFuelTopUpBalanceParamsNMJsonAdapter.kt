/*
 * Converts ProceedFuelTopUpBalanceParamsNM to and from a JSON object with the keys balanceId and
 * amount, both required and non-null. fromJson reads the keys in any order into nullable locals,
 * skips unknown keys and builds the object after endObject. toJson writes balanceId first, then
 * amount.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class ProceedFuelTopUpBalanceParamsNMJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProceedFuelTopUpBalanceParamsNM>() {

  /**
   * Index 0 is balanceId and 1 is amount in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balanceId", "amount")

  private val balanceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "balanceId")

  private val amountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
      emptySet(), "amount")

  override fun toString(): String = "GeneratedJsonAdapter(ProceedFuelTopUpBalanceParamsNM)"

  override fun fromJson(reader: JsonReader): ProceedFuelTopUpBalanceParamsNM {
    reader.beginObject()
    var balanceId: String? = null
    var amount: Money? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull covers a key that is present with a null value; missingProperty below
        // covers a key that never appears.
        0 -> balanceId = balanceIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("balanceId", "balanceId", reader)
        1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"balanceId": "b1"} alone, amount is still null here, so missingProperty throws for
    // amount.
    return ProceedFuelTopUpBalanceParamsNM(
        balanceId = balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ProceedFuelTopUpBalanceParamsNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balanceId")
    balanceIdAdapter.toJson(writer, value.balanceId)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.endObject()
  }
}
