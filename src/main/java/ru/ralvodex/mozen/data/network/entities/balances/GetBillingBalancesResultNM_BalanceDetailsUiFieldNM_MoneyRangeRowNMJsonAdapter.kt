/*
 * Reads and writes a row with a required label and a range whose two ends, minMoney and maxMoney,
 * may each be null or absent independently of the other.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_MoneyRangeRowNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "minMoney", "maxMoney")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * One nullable Money adapter reads both ends; unlike the label, a null value passes through with
   * no check.
   */
  private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(),
      "minMoney")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM {
    var label: String? = null
    var minMoney: Money? = null
    var maxMoney: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // A missing key and an explicit null end the same way. {"label":"L","maxMoney":{}} gives
        // minMoney null, just as "minMoney":null would, so the row cannot tell the two apart.
        1 -> minMoney = nullableMoneyAdapter.fromJson(reader)
        2 -> maxMoney = nullableMoneyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only label is checked after endObject; both ends go into the row exactly as they were read.
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        minMoney = minMoney,
        maxMoney = maxMoney
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("minMoney")
    // With the writer's serializeNulls off, Moshi drops the pending name along with the null
    // value, so a null end is left out of the output rather than written as null.
    nullableMoneyAdapter.toJson(writer, value.minMoney)
    writer.name("maxMoney")
    nullableMoneyAdapter.toJson(writer, value.maxMoney)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM)"
}
