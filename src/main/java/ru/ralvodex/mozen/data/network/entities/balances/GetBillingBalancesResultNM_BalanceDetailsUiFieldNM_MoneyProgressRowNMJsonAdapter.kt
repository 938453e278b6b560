/*
 * Reads and writes a progress row made of a required label and two required Money values, money
 * and limit. One Money adapter from Moshi decodes both values. fromJson collects the three in
 * locals as their keys appear, in any order, and builds the row only after endObject.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_MoneyProgressRowNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "money", "limit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * One adapter instance serves both money and limit, and only the when branch decides which local
   * a value lands in. The branch indices must therefore stay in step with options: label 0, money
   * 1, limit 2.
   */
  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "money")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM {
    var label: String? = null
    var money: Money? = null
    var limit: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> money = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "money",
            reader)
        // An explicit null limit throws here while reading, before the closing checks run.
        // {"money":{},"limit":null} fails on limit even though label is also absent.
        2 -> limit = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in argument order, so an object lacking both label and limit
    // reports label first.
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        money = money ?: throw Util.missingProperty("money", "money", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("money")
    moneyAdapter.toJson(writer, value.money)
    writer.name("limit")
    moneyAdapter.toJson(writer, value.limit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM)"
}
