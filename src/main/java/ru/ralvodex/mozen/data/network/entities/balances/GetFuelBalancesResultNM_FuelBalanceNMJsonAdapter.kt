/*
 * Reads and writes one FuelBalanceNM as a flat JSON object with seven keys. Each value goes to an
 * adapter obtained from Moshi at construction: Money for balance, String for balanceId, one
 * nullable String adapter shared by currentOrderId and title, one Money-list adapter shared by
 * both suggestion lists, and an Int adapter for minBalance. fromJson gathers values into nullable
 * locals in a single pass, then builds the object and requires balance, balanceId and minBalance.
 * toJson writes all seven keys in the order of options.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.balances.GetFuelBalancesResultNM.FuelBalanceNM
import ru.ralvodex.mozen.domain.entity.money.Money

@Suppress("ClassName")
class GetFuelBalancesResultNM_FuelBalanceNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetFuelBalancesResultNM.FuelBalanceNM>() {
  public override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("GetFuelBalancesResultNM.FuelBalanceNM").append(')')
  }

  /**
   * The order here must match the numbered branches in fromJson, from 0 for balance to 6 for
   * title, because selectName returns the position in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "balanceId",
      "currentOrderId", "fuelCardTopUpAmountSuggestions", "fuelOrderAmountSuggestions", "minBalance",
      "title")

  private val balanceAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "balance")

  private val balanceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "balanceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currentOrderId")

  private val moneyListAdapter:
      JsonAdapter<List<Money>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Money::class.java), emptySet(), "fuelCardTopUpAmountSuggestions")

  private val minBalanceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "minBalance")

  @Suppress("ClassName")
  public override fun fromJson(reader: JsonReader): FuelBalanceNM {
    var balance: Money? = null
    var balanceId: String? = null
    var currentOrderId: String? = null
    var fuelCardTopUpAmountSuggestions: List<Money>? = null
    var fuelOrderAmountSuggestions: List<Money>? = null
    var minBalance: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key whose value is JSON null fails at once with unexpectedNull, which names
        // the key and the reader path, before the rest of the object is read.
        0 -> {
          balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
              "balance", reader)
        }
        1 -> {
          balanceId = balanceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceId",
              "balanceId", reader)
        }
        // Nullable fields accept JSON null, stay null when absent and are never checked for
        // presence.
        2 -> currentOrderId = nullableStringAdapter.fromJson(reader)
        // Both suggestion lists share one adapter; either list may be missing or null and is then
        // passed on as null.
        3 -> fuelCardTopUpAmountSuggestions = moneyListAdapter.fromJson(reader)
        4 -> fuelOrderAmountSuggestions = moneyListAdapter.fromJson(reader)
        5 -> {
          minBalance = minBalanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minBalance",
              "minBalance", reader)
        }
        6 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence of the required keys is checked only here, after endObject. For example, an object
    // with balance and balanceId but no minBalance is read to the end and then fails with
    // missingProperty for minBalance.
    return FuelBalanceNM(
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        balanceId = balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
        currentOrderId = currentOrderId,
        fuelCardTopUpAmountSuggestions = fuelCardTopUpAmountSuggestions,
        fuelOrderAmountSuggestions = fuelOrderAmountSuggestions,
        minBalance = minBalance ?: throw Util.missingProperty("minBalance", "minBalance", reader),
        title = title
    )
  }

  /**
   * Null nullable fields are still handed to their adapters; the writer's serializeNulls setting
   * decides whether those keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: FuelBalanceNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    balanceAdapter.toJson(writer, value_.balance)
    writer.name("balanceId")
    balanceIdAdapter.toJson(writer, value_.balanceId)
    writer.name("currentOrderId")
    nullableStringAdapter.toJson(writer, value_.currentOrderId)
    writer.name("fuelCardTopUpAmountSuggestions")
    moneyListAdapter.toJson(writer, value_.fuelCardTopUpAmountSuggestions)
    writer.name("fuelOrderAmountSuggestions")
    moneyListAdapter.toJson(writer, value_.fuelOrderAmountSuggestions)
    writer.name("minBalance")
    minBalanceAdapter.toJson(writer, value_.minBalance)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
