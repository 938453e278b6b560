/*
 * Maps one park employment JSON object to ParkEmploymentNM and back. fromJson reads the keys in
 * any order into nullable locals, then checks the required ones after endObject. toJson writes all
 * three keys in a fixed order. parkDisplayName and idAggregator are required strings, while
 * employmentType may be null or absent.
 */
package ru.ralvodex.mozen.data.network.entities.individualentr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetParkEmploymentsResultNM_ParkEmploymentNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetParkEmploymentsResultNM.ParkEmploymentNM>() {

  /**
   * Option indices 0, 1 and 2 match the branches in fromJson in this order, so reordering the
   * names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parkDisplayName",
      "employmentType", "idAggregator")

  /**
   * Used for both required string fields, parkDisplayName and idAggregator.
   */
  private val parkDisplayNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "parkDisplayName")

  private val employmentTypeAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "employmentType")

  override fun toString(): String = "GeneratedJsonAdapter(GetParkEmploymentsResultNM.ParkEmploymentNM)"

  override fun fromJson(reader: JsonReader): GetParkEmploymentsResultNM.ParkEmploymentNM {
    var parkDisplayName: String? = null
    var employmentType: String? = null
    var idAggregator: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> parkDisplayName = parkDisplayNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("parkDisplayName", "parkDisplayName", reader)
        // There is no null check here: both {"employmentType":null} and a missing key leave
        // employmentType null.
        1 -> employmentType = employmentTypeAdapter.fromJson(reader)
        2 -> idAggregator = parkDisplayNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("idAggregator", "idAggregator", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"parkDisplayName":"P","idAggregator":"7"} succeeds with employmentType null,
    // while leaving out idAggregator throws a missing-property error.
    return GetParkEmploymentsResultNM.ParkEmploymentNM(
        parkDisplayName = parkDisplayName ?: throw Util.missingProperty("parkDisplayName",
            "parkDisplayName", reader),
        employmentType = employmentType,
        idAggregator = idAggregator ?: throw Util.missingProperty("idAggregator", "idAggregator",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetParkEmploymentsResultNM.ParkEmploymentNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parkDisplayName")
    parkDisplayNameAdapter.toJson(writer, value.parkDisplayName)
    writer.name("employmentType")
    // The nullable field is passed to its adapter even when its value is null.
    employmentTypeAdapter.toJson(writer, value.employmentType)
    writer.name("idAggregator")
    parkDisplayNameAdapter.toJson(writer, value.idAggregator)
    writer.endObject()
  }
}
