/*
 * Converts ProceedFuelTopUpBalanceNM to and from JSON with the keys paidAmount and bonusAmount,
 * reading the object in one pass and building the result when it closes. paidAmount must appear
 * with a non-null value, while bonusAmount may be missing or null.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class ProceedFuelTopUpBalanceNMJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProceedFuelTopUpBalanceNM>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "paidAmount", "bonusAmount")

  private val paidAmountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
      emptySet(), "paidAmount")

  /**
   * Both adapters come from Money; this one is typed nullable because bonusAmount may be null.
   */
  private val bonusAmountAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java,
      emptySet(), "bonusAmount")

  override fun toString(): String = "GeneratedJsonAdapter(ProceedFuelTopUpBalanceNM)"

  override fun fromJson(reader: JsonReader): ProceedFuelTopUpBalanceNM {
    reader.beginObject()
    var paidAmount: Money? = null
    var bonusAmount: Money? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null paidAmount throws here, and an absent one throws after the loop; for example,
        // {"bonusAmount": null} fails with missingProperty for paidAmount.
        0 -> paidAmount = paidAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paidAmount", "paidAmount", reader)
        // With no check here, an explicit null and a missing key both give a null bonusAmount.
        1 -> bonusAmount = bonusAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProceedFuelTopUpBalanceNM(
        paidAmount = paidAmount ?: throw Util.missingProperty("paidAmount", "paidAmount", reader),
        bonusAmount = bonusAmount
    )
  }

  override fun toJson(writer: JsonWriter, value: ProceedFuelTopUpBalanceNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paidAmount")
    paidAmountAdapter.toJson(writer, value.paidAmount)
    writer.name("bonusAmount")
    bonusAmountAdapter.toJson(writer, value.bonusAmount)
    writer.endObject()
  }
}
