/*
 * Reads and writes one FAQ entry whose four string fields are all required. Keys are matched by
 * their position in the options table, each value goes through one shared String adapter, and the
 * values gathered in the loop are checked for presence only after endObject.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSupportFaqNM_FaqItemNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetSupportFaqNM.FaqItemNM>() {
    /**
     * The order here fixes indices 0 to 3 in the when branches of fromJson; reordering these names
     * without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "icon", "url")

    /**
     * A single String adapter serves all four fields, since they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): GetSupportFaqNM.FaqItemNM {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // A key repeated in the JSON overwrites its earlier value, and a JSON null for any of
            // the four fields throws at once.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                }
                3 -> {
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
        // Presence is checked in argument order, so with both title and url absent the error names
        // title.
        return GetSupportFaqNM.FaqItemNM(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSupportFaqNM.FaqItemNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(GetSupportFaqNM.FaqItemNM)") }
}
