/*
 * Reads and writes GetBankNameByBinNM as a JSON object whose only recognised key is bankName. The
 * value goes through a nullable String adapter from Moshi. A missing bankName and a null bankName
 * both give null, so an object lacking the key still parses.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetBankNameByBinNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBankNameByBinNM>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetBankNameByBinNM)"

    private val options = JsonReader.Options.of("bankName")

    private val bankNameAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "bankName")

    override fun fromJson(reader: JsonReader): GetBankNameByBinNM {
        reader.beginObject()
        var bankName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bankName = bankNameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetBankNameByBinNM(
            bankName = bankName
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetBankNameByBinNM?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankName")
        bankNameAdapter.toJson(writer, value_.bankName)
        writer.endObject()
    }
}
