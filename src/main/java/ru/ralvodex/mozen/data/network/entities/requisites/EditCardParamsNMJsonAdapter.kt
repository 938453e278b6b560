/*
 * Converts EditCardParamsNM to and from a JSON object with two keys, name and default. fromJson
 * skips unknown keys and rejects an explicit null for either key as it is read. After the object
 * closes, it throws if either key never appeared. toJson writes both keys in declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditCardParamsNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditCardParamsNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "default")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val defaultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "default")

    override fun fromJson(reader: JsonReader): EditCardParamsNM {
        var name: String? = null
        var default: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for name, 1 for default and -1 for any other key, which is
            // skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> default = defaultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default",
                    reader)
            }
        }
        reader.endObject()
        // E.g. {"name":"Main"} leaves default null, so missingProperty throws for default.
        return EditCardParamsNM(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            default = default ?: throw Util.missingProperty("default", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditCardParamsNM?) {
        if (value_ == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("default")
        this.defaultAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 38 is the text length: 20 + 1 + 16 ("EditCardParamsNM") + 1.
        return buildString(38) {
            append("GeneratedJsonAdapter")
            append("(")
            append("EditCardParamsNM")
            append(")")
        }
    }
}
