/*
 * Reads and writes the balances response, an object whose one known key, balances, holds a list.
 * Moshi's adapter for BillingBalanceNM decodes that list element by element, and the list itself
 * is optional.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetBillingBalancesResultNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balances")

  /**
   * Types.newParameterizedType builds List<BillingBalanceNM>, so Moshi looks up a list adapter
   * over that element type rather than over a raw list.
   */
  private val nullableBalanceListAdapter: JsonAdapter<List<GetBillingBalancesResultNM.BillingBalanceNM>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GetBillingBalancesResultNM.BillingBalanceNM::class.java), emptySet(),
      "balances")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM {
    var balances: List<GetBillingBalancesResultNM.BillingBalanceNM>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or an explicit null leaves balances null, while [] gives an empty list. A
        // repeated key keeps the last value read.
        0 -> balances = nullableBalanceListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesResultNM(
        balances = balances
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBillingBalancesResultNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balances")
    nullableBalanceListAdapter.toJson(writer, value.balances)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBillingBalancesResultNM)"
}
