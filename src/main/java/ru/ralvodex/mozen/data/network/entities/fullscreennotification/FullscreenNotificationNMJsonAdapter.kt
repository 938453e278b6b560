/*
 * Maps FullscreenNotificationNM to and from a JSON object with five optional string fields, title,
 * text, image, buttonText and url, all handled by one string adapter from the given Moshi
 * instance. Unlike adapters for required fields, fromJson makes no null or missing checks: a key
 * that is absent stays null, and whatever the string adapter returns, including null, is stored as
 * is. toJson always writes all five names in the same order and passes null values straight to the
 * string adapter.
 */
package ru.ralvodex.mozen.data.network.entities.fullscreennotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FullscreenNotificationNMJsonAdapter(moshi: Moshi) : JsonAdapter<FullscreenNotificationNM>() {
    /**
     * Positions here fix the selectName indices 0 to 4 used in fromJson, from title through url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "image", "buttonText", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): FullscreenNotificationNM {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        var image: String? = null
        var buttonText: String? = null
        var url: String? = null
        // A repeated key overwrites the value read earlier, and unknown keys are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> buttonText = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FullscreenNotificationNM(
            title = title,
            text = text,
            image = image,
            buttonText = buttonText,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: FullscreenNotificationNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(")
            .append("FullscreenNotificationNM").append(')') }
}
