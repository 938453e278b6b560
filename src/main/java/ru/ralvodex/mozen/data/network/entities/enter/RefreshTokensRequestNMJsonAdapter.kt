/*
 * Reads and writes RefreshTokensRequestNM as a JSON object with one string field, refresh. Reading
 * skips unknown keys, throws at once if refresh reads as null, and throws after the object closes
 * if refresh never appeared. Writing needs a non-null value and always emits exactly that one
 * field.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokensRequestNMJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokensRequestNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "refresh")

    override fun fromJson(reader: JsonReader): RefreshTokensRequestNM {
        reader.beginObject()
        var refresh: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for refresh, the only entry in options, and -1 for any other
            // key; the -1 branch skips both the name and its value so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> refresh = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("refresh", "refresh", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshTokensRequestNM(
            refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokensRequestNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh")
        stringAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact output length: 21 characters for GeneratedJsonAdapter(, 22 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RefreshTokensRequestNM").append(')') }
}
