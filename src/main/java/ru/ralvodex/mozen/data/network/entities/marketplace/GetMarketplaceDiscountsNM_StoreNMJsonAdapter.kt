/*
 * Converts a marketplace store JSON object to StoreNM and back. fromJson reads the keys in any
 * order into nullable locals. It rejects explicit nulls as they arrive and absent keys after
 * endObject. toJson writes title, workingTime, coordinates and address in that fixed order.
 * Coordinates go to the adapter Moshi resolves for CoordinatesNM, so their own format rules are
 * applied there.
 */
package ru.ralvodex.mozen.data.network.entities.marketplace

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.common.CoordinatesNM

class GetMarketplaceDiscountsNM_StoreNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMarketplaceDiscountsNM.StoreNM>() {

  /**
   * Indices 0 to 3 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "workingTime",
      "coordinates", "address")

  /**
   * One string adapter serves title, workingTime and address.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val coordinatesAdapter: JsonAdapter<CoordinatesNM> =
      moshi.adapter<CoordinatesNM>(CoordinatesNM::class.java, emptySet(), "coordinates")

  override fun toString(): String = "GeneratedJsonAdapter(GetMarketplaceDiscountsNM.StoreNM)"

  override fun fromJson(reader: JsonReader): GetMarketplaceDiscountsNM.StoreNM {
    var title: String? = null
    var workingTime: String? = null
    var coordinates: CoordinatesNM? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> workingTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workingTime",
            "workingTime", reader)
        // The coordinates adapter reads the whole nested object before the loop resumes, and a
        // null value fails here.
        2 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "coordinates", "coordinates", reader)
        3 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value, including any nested object, leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so an object missing both title and address reports title.
    return GetMarketplaceDiscountsNM.StoreNM(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        workingTime = workingTime ?: throw Util.missingProperty("workingTime", "workingTime", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetMarketplaceDiscountsNM.StoreNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("workingTime")
    stringAdapter.toJson(writer, value.workingTime)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.endObject()
  }
}
