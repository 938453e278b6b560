/*
 * Converts the FAQ payload between JSON and GetSupportFaqNM. Reading walks the object's keys,
 * hands the items array to a list adapter that Moshi builds from FaqItemNM's own adapter, and
 * checks presence only after the object closes. Writing emits the single items key.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSupportFaqNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetSupportFaqNM>() {
    /**
     * The only name selectName can match here, at index 0; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built once, when the adapter is built; each element of the list is read and written by
     * whatever adapter Moshi holds for FaqItemNM.
     */
    private val listOfFaqItemNMAdapter: JsonAdapter<List<GetSupportFaqNM.FaqItemNM>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GetSupportFaqNM.FaqItemNM::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): GetSupportFaqNM {
        reader.beginObject()
        var items: List<GetSupportFaqNM.FaqItemNM>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for items fails here at once, rather than later as a missing
                    // property.
                    items = listOfFaqItemNMAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no items key, items is still null and missingProperty throws; an empty
        // array yields an empty list and passes.
        return GetSupportFaqNM(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSupportFaqNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfFaqItemNMAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(GetSupportFaqNM)") }
}
