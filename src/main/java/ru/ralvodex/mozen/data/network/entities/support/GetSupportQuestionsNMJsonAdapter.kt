/*
 * Converts the support questions payload between JSON and GetSupportQuestionsNM. fromJson scans
 * the keys, passes the items array to a list adapter that Moshi builds from this file's FaqItemNM
 * adapter, and needs items to be present and non-null. toJson writes that list back under the same
 * key.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSupportQuestionsNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetSupportQuestionsNM>() {
    /**
     * Only items is recognised; any other key gives -1 and is skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Typed with GetSupportQuestionsNM.FaqItemNM, not the FAQ entry of the same short name, so
     * each element needs only title and url.
     */
    private val listOfFaqItemNMAdapter: JsonAdapter<List<GetSupportQuestionsNM.FaqItemNM>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GetSupportQuestionsNM.FaqItemNM::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): GetSupportQuestionsNM {
        reader.beginObject()
        var items: List<GetSupportQuestionsNM.FaqItemNM>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull rather than leaving items unset.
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
        // An object with no items key reaches this point with items null and throws
        // missingProperty; an empty array passes as an empty list.
        return GetSupportQuestionsNM(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSupportQuestionsNM?) {
        // Null is refused, so writing a nullable value needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfFaqItemNMAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(GetSupportQuestionsNM)") }
}
