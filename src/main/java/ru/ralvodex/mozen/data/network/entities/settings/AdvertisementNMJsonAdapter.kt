/*
 * Converts between JSON objects and AdvertisementNM, using one shared String adapter for all five
 * fields. Reading walks the object's keys in any order and matches each against the options table
 * by index. It stores matches in nullable locals and skips unknown keys; only after the object
 * closes does it check that every field arrived. Writing emits all five keys in a fixed order.
 * Both directions refuse null: a JSON null value or a missing key throws while reading, and a null
 * object passed to toJson throws.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdvertisementNMJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisementNM>() {
    /**
     * Indices 0 to 4 here are the branch numbers in fromJson's when, so reordering these names
     * requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "image", "title",
        "buttonText", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(AdvertisementNM)"

    override fun fromJson(reader: JsonReader): AdvertisementNM? {
        reader.beginObject()
        var text: String? = null
        var image: String? = null
        var title: String? = null
        var buttonText: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "text", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                    "image", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                3 -> buttonText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                -1 -> {
                    // selectName returned -1 without consuming the unmatched name, so both the
                    // name and its value must be skipped; e.g. an "extra":[1] entry is dropped and
                    // parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value; any of the five still absent at this point throws
        // a missing-property error naming that field.
        return AdvertisementNM(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText",
                    reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdvertisementNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
