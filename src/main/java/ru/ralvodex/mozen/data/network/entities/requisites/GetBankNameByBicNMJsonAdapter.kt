/*
 * Reads and writes GetBankNameByBicNM as a JSON object with a single key, nameAlias, through a
 * String adapter obtained from Moshi. fromJson leaves the value null when the key is absent or
 * explicitly null, and it skips every other key. toJson rejects a null value and always emits the
 * key.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetBankNameByBicNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetBankNameByBicNM>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetBankNameByBicNM)"

    private val options = JsonReader.Options.of("nameAlias")

    private val nameAlias = moshi.adapter<String?>(String::class.java,
        emptySet(), "nameAlias")

    override fun fromJson(reader: JsonReader): GetBankNameByBicNM {
        reader.beginObject()
        var nameAlias: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The local variable shadows the adapter property of the same name, so the adapter
                // has to be reached through this.
                0 -> nameAlias = this.nameAlias.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetBankNameByBicNM(
            nameAlias = nameAlias
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetBankNameByBicNM?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nameAlias")
        nameAlias.toJson(writer, value_.nameAlias)
        writer.endObject()
    }
}
