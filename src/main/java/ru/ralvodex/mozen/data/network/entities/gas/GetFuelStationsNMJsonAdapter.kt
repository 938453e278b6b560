/*
 * Converts the top-level station-list response to and from JSON. fromJson reads one object, keeps
 * only the stations key and passes its array to a list adapter from Moshi, which decodes each
 * element as GetFuelStationsNM.GasStationNM. toJson writes that single key back.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetFuelStationsNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetFuelStationsNM>() {
  public val options: JsonReader.Options = JsonReader.Options.of("stations")

  public val stationsAdapter: JsonAdapter<List<GetFuelStationsNM.GasStationNM>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetFuelStationsNM.GasStationNM::class.java), emptySet(), "stations")

  override fun fromJson(reader: JsonReader): GetFuelStationsNM {
    reader.beginObject()
    var stations: List<GetFuelStationsNM.GasStationNM>? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values, and a null stations value throws
      // immediately.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> stations = stationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stations",
            "stations", reader)
      }
    }
    reader.endObject()
    // If no stations key was seen, this throws, so an empty object is rejected while an empty
    // array gives an empty list.
    return GetFuelStationsNM(
        stations = stations ?: throw Util.missingProperty("stations", "stations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFuelStationsNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stations")
    stationsAdapter.toJson(writer, value.stations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetFuelStationsNM)"
}
