/*
 * Reads and writes a group header object whose one field, label, is a required string. Other keys
 * are skipped, so {"label":"A","type":"x"} gives a header labelled A.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_GroupHeaderNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM {
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null label throws at once through unexpectedNull, naming the field and the
        // reader's JSON path.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no label key reaches here with the local still null, and missingProperty
    // throws once the whole object has been read.
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM(
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM?) {
    // Writing a null header throws; wrap the adapter with nullSafe() where a null must be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM)"
}
