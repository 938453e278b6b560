/*
 * Converts the short billing balances response to and from JSON, reading or writing only the
 * balances key and skipping any other key. The list and its items go to a List adapter that Moshi
 * resolves for the sealed element type. How each ShortBillingBalanceNM is parsed therefore depends
 * on what this Moshi instance provides for that type.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetBillingBalancesShortResultNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBillingBalancesShortResultNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balances")

  private val listAdapter: JsonAdapter<List<GetBillingBalancesShortResultNM.ShortBillingBalanceNM>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetBillingBalancesShortResultNM.ShortBillingBalanceNM::class.java), emptySet(), "balances")

  override fun fromJson(reader: JsonReader): GetBillingBalancesShortResultNM {

    // Left null when balances is missing, so the result then carries a null list rather than an
    // empty one.
    var balances: List<GetBillingBalancesShortResultNM.ShortBillingBalanceNM>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> balances = listAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesShortResultNM(
        balances = balances
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetBillingBalancesShortResultNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balances")
    listAdapter.toJson(writer, value_.balances)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesShortResultNM)") }
}
