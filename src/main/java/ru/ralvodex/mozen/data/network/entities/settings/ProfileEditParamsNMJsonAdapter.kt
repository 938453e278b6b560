/*
 * Converts ProfileEditParamsNM to and from a JSON object with a single name key. fromJson scans
 * all keys, keeps the last name value and skips the others. It fails if name is null or never
 * appears. toJson writes {"name": value} and rejects a null object.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileEditParamsNMJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileEditParamsNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileEditParamsNM)"

    override fun fromJson(reader: JsonReader): ProfileEditParamsNM? {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                -1 -> {
                    // An unmatched key returns -1 with the name still pending, so the name is
                    // skipped before its value, letting extra fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, name stays null, and this throws a missing-property error
        // for name.
        return ProfileEditParamsNM(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileEditParamsNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
