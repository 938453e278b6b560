/*
 * Converts one support contact between JSON and SupportContactNM. title must be present and
 * non-null, while phone and email are read through a second, nullable String adapter and may be
 * null or missing. Values are gathered in the loop and the object is built after endObject.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportContactNMJsonAdapter(moshi: Moshi) : JsonAdapter<SupportContactNM>() {
    /**
     * Indices 0, 1 and 2 select title, phone and email in fromJson, so this order must match the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "phone", "email")

    /**
     * Used only for title, the one field whose reads are followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Same String type as stringAdapter but declared nullable; no null check follows its reads, so
     * a JSON null phone or email stays null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): SupportContactNM {
        reader.beginObject()
        var title: String? = null
        var phone: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    // No null check here: a JSON null leaves phone null, just as if the key were
                    // absent.
                    phone = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title is checked for presence; for example, {"title":"Help"} yields a contact with
        // phone and email both null.
        return SupportContactNM(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            phone = phone,
            email = email,
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportContactNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("phone")
        // Unlike title, phone and email go through the nullable adapter, so a null value reaches
        // the writer instead of being rejected.
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SupportContactNM)") }
}
