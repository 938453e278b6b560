/*
 * Reads and writes one question entry made of a required title and url. Both values go through one
 * shared String adapter, unknown keys are skipped, and both fields are checked for presence once
 * the object is closed.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSupportQuestionsNM_FaqItemNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetSupportQuestionsNM.FaqItemNM>() {
    /**
     * Index 0 maps to title and index 1 to url in the when branches below, so the two must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    /**
     * Shared by both fields, since title and url are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): GetSupportQuestionsNM.FaqItemNM {
        reader.beginObject()
        var title: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // If a key repeats, the later value wins; a JSON null for either field throws straight
            // away.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked title first, so an object such as {"foo":1} fails naming title.
        return GetSupportQuestionsNM.FaqItemNM(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSupportQuestionsNM.FaqItemNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes title then url, whatever order the keys had in the input.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(GetSupportQuestionsNM.FaqItemNM)") }
}
