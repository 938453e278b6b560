/*
 * Maps a bonus balance between JSON and BonusBalanceNM, and both balanceId and balance are
 * required. fromJson rejects an explicit JSON null for either field as soon as it is read. After
 * the object closes, it rejects a field that never appeared. Unknown keys are skipped, and toJson
 * writes the two fields in a fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetBillingBalancesShortResultNM_ShortBillingBalanceNM_BonusBalanceNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBillingBalancesShortResultNM.ShortBillingBalanceNM.BonusBalanceNM>() {
  /**
   * The positions are the indexes selectName returns: 0 is balanceId and 1 is balance.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balanceId", "balance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "balanceId")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "balance")

  override fun fromJson(reader: JsonReader):
      GetBillingBalancesShortResultNM.ShortBillingBalanceNM.BonusBalanceNM {
    var balanceId: String? = null
    var balance: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A balanceId that is present but null fails here with unexpectedNull, which is a
        // different error from the missingProperty thrown for an absent key.
        0 -> {
          balanceId = stringAdapter.fromJson(reader)
          if (balanceId == null) {
            throw Util.unexpectedNull("balanceId", "balanceId", reader)
          }
        }
        1 -> {
          balance = moneyAdapter.fromJson(reader)
          if (balance == null) {
            throw Util.unexpectedNull("balance", "balance", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only "balance" ends the loop with balanceId still null and
    // fails here.
    if (balanceId == null) {
      throw Util.missingProperty("balanceId", "balanceId", reader)
    }
    if (balance == null) {
      throw Util.missingProperty("balance", "balance", reader)
    }
    return GetBillingBalancesShortResultNM.ShortBillingBalanceNM.BonusBalanceNM(
        balanceId = balanceId!!,
        balance = balance!!
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: GetBillingBalancesShortResultNM.ShortBillingBalanceNM.BonusBalanceNM?) {
    // To write a null, this adapter must be wrapped with nullSafe(), because it never emits a JSON
    // null for the whole object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balanceId")
    stringAdapter.toJson(writer, value_.balanceId)
    writer.name("balance")
    moneyAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }

  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesShortResultNM.ShortBillingBalanceNM.BonusBalanceNM)") }
}
