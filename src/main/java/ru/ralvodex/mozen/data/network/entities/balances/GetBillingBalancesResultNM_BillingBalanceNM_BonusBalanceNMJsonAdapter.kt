/*
 * Converts a bonus balance inside a billing balance to and from BonusBalanceNM; it is a JSON
 * object with a required balanceId string and a required balance of type Money. Money values are
 * read and written by whatever adapter the Moshi instance supplies for that type, fetched once at
 * construction. fromJson tolerates extra keys and any key order but fails if either field is null
 * or missing, and toJson writes balanceId first, then balance.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetBillingBalancesResultNM_BillingBalanceNM_BonusBalanceNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetBillingBalancesResultNM.BillingBalanceNM.BonusBalanceNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balanceId", "balance")

  private val balanceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "balanceId")

  /**
   * How balance is laid out in JSON is left entirely to this adapter; this class only checks that
   * its result is not null.
   */
  private val balanceAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "balance")

  override fun fromJson(reader: JsonReader):
      GetBillingBalancesResultNM.BillingBalanceNM.BonusBalanceNM {
    var balanceId: String? = null
    var balance: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> balanceId = balanceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceId",
            "balanceId", reader)
        1 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesResultNM.BillingBalanceNM.BonusBalanceNM(
        balanceId = balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
  }

  override fun toJson(writer: JsonWriter,
      value: GetBillingBalancesResultNM.BillingBalanceNM.BonusBalanceNM?) {
    // Writing a null value is refused rather than emitted as JSON null, so callers that may hold
    // no bonus balance need the nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balanceId")
    balanceIdAdapter.toJson(writer, value.balanceId)
    writer.name("balance")
    balanceAdapter.toJson(writer, value.balance)
    writer.endObject()
  }

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesResultNM.BillingBalanceNM.BonusBalanceNM").append(')')
  }
}
