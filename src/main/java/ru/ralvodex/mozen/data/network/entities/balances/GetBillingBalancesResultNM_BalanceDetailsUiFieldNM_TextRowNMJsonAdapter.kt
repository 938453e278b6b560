/*
 * Converts the text row of billing balance details to and from TextRowNM; the row is a JSON object
 * with two required strings, label and value. One string adapter serves both keys because they
 * share the same type and carry no qualifiers. Unknown keys are skipped on read, and toJson emits
 * label first, then value.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_TextRowNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM {
    var label: String? = null
    // This local holds the parsed row text and is unrelated to toJson's parameter of the same
    // name.
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // Both a null and a missing value fail. The error names the property value__, while the
        // JSON key is value.
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
  }

  override fun toJson(writer: JsonWriter,
      value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 82 is 21 prefix characters, plus 60 for the type name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM").append(')')
  }
}
