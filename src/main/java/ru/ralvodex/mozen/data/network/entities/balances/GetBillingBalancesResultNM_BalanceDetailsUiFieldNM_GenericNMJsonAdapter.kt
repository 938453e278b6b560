/*
 * Reads and writes an object with a single required whole-number field, parkFuelLimit, held as a
 * Long; other keys are skipped.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_GenericNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parkFuelLimit")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "parkFuelLimit")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM {
    var parkFuelLimit: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Long adapter reads through nextLong, so 500 gives 500L, while 12.5 or a number
        // beyond the Long range throws JsonDataException instead of being rounded or clipped.
        0 -> parkFuelLimit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkFuelLimit", "parkFuelLimit",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the parkFuelLimit key throws through missingProperty after endObject;
    // there is no default limit to fall back on.
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM(
        parkFuelLimit = parkFuelLimit ?: throw Util.missingProperty("parkFuelLimit", "parkFuelLimit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM?) {
    // Writing a null value throws; wrap the adapter with nullSafe() where a null must be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parkFuelLimit")
    longAdapter.toJson(writer, value.parkFuelLimit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM)"
}
