/*
 * Converts the space entry of billing balance details to and from SpaceNM; the entry is a JSON
 * object with a single required integer, height. fromJson collects height, skips unknown keys and
 * builds the value only after the object is closed, and toJson writes that same one key.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_SpaceNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("height")

  private val heightAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM {
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null height fails here at once, while a missing key fails only after endObject.
        // Both cases raise an error; neither defaults to 0.
        0 -> height = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM(
        height = height ?: throw Util.missingProperty("height", "height", reader)
        )
  }

  override fun toJson(writer: JsonWriter,
      value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    heightAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  /**
   * The capacity of 80 is the exact length: 21 characters of prefix, 58 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM").append(')')
  }
}
