/*
 * Converts between JSON and GetFuelBalancesResultNM, whose only JSON key is "balances". fromJson
 * walks the object once, passes the "balances" value to a list adapter for FuelBalanceNM elements
 * obtained from Moshi, and skips every other key. toJson writes that one key back through the same
 * adapter.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.ralvodex.mozen.data.network.entities.balances.GetFuelBalancesResultNM.FuelBalanceNM

class GetFuelBalancesResultNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetFuelBalancesResultNM>() {
  public override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetFuelBalancesResultNM").append(')')
  }

  /**
   * selectName returns the position of the key in this list, so index 0 is the "balances" branch
   * in fromJson; adding a key here needs a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balances")

  private val balancesAdapter:
      JsonAdapter<List<FuelBalanceNM>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FuelBalanceNM::class.java), emptySet(), "balances")

  @Suppress("ClassName")
  public override fun fromJson(reader: JsonReader): GetFuelBalancesResultNM {
    // Stays null when the key is absent or its value is JSON null, and that null goes to the
    // constructor without a check; if the key repeats, the last value wins.
    var balances: List<FuelBalanceNM>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> balances = balancesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetFuelBalancesResultNM(
        balances = balances
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetFuelBalancesResultNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balances")
    balancesAdapter.toJson(writer, value_.balances)
    writer.endObject()
  }
}
