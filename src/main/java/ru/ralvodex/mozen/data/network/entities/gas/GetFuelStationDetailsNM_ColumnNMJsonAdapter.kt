/*
 * Reads and writes a station column as a JSON object whose four keys (id, number,
 * availableProductIds and locked) are all required. fromJson matches each key by index against
 * options and fills nullable locals. It builds GetFuelStationDetailsNM.ColumnNM only after every
 * key has appeared. toJson writes the four keys in a fixed order through the same per-field
 * adapters, which the constructor obtains from Moshi.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetFuelStationDetailsNM_ColumnNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetFuelStationDetailsNM.ColumnNM>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is id, 1 is number, 2 is
   * availableProductIds and 3 is locked.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("id", "number",
      "availableProductIds", "locked")

  public val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public val numberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

  public val availableProductIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "availableProductIds")

  public val lockedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "locked")

  override fun fromJson(reader: JsonReader): GetFuelStationDetailsNM.ColumnNM {
    reader.beginObject()
    var id: String? = null
    var number: Int? = null
    var availableProductIds: List<String>? = null
    var locked: Boolean? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, and that key and its value are skipped. A
      // repeated key overwrites the earlier local.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for any known key throws at once and names the property, instead
        // of being treated as absent.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> number = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        2 -> availableProductIds = availableProductIdsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableProductIds", "availableProductIds", reader)
        3 -> locked = lockedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locked",
            "locked", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws a missing-property
    // error; for example, an object with only id and number fails on availableProductIds.
    return GetFuelStationDetailsNM.ColumnNM(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        availableProductIds = availableProductIds ?: throw Util.missingProperty(
        "availableProductIds", "availableProductIds", reader),
        locked = locked ?: throw Util.missingProperty("locked", "locked", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFuelStationDetailsNM.ColumnNM?) {
    // Null is refused rather than written as JSON null, so nullable callers must wrap this
    // adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("number")
    numberAdapter.toJson(writer, value.number)
    writer.name("availableProductIds")
    availableProductIdsAdapter.toJson(writer, value.availableProductIds)
    writer.name("locked")
    lockedAdapter.toJson(writer, value.locked)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetFuelStationDetailsNM.ColumnNM)"
}
