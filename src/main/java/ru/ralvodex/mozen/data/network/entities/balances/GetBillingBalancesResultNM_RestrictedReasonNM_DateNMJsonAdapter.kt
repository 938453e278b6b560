/*
 * Reads and writes the DateNM value nested in RestrictedReasonNM as a JSON object with the single
 * key url. The url string itself goes through the String adapter obtained from Moshi. fromJson
 * keeps url and skips every other key, while toJson writes the url name each time.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GetBillingBalancesResultNM_RestrictedReasonNM_DateNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.RestrictedReasonNM.DateNM>() {
  /**
   * selectName returns 0 for "url" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.RestrictedReasonNM.DateNM {

    // Stays null when the object has no url key, and DateNM is then built with a null url.
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesResultNM.RestrictedReasonNM.DateNM(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetBillingBalancesResultNM.RestrictedReasonNM.DateNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesResultNM.RestrictedReasonNM.DateNM)") }
}
