/*
 * Converts ProfileNM to and from JSON. It uses one String adapter for the required phone and rid,
 * another declared nullable for name, and a LocalDateTime adapter for valid_to. fromJson collects
 * keys in any order into nullable locals. After the object closes, it throws only if phone or rid
 * was null or missing; name and valid_to default to null. toJson writes the four keys in a fixed
 * order and throws on a null object.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class ProfileNMJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone", "rid",
        "valid_to")

    /**
     * Typed nullable because name is optional; fromJson stores its result without a null check.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phone")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "valid_to")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileNM)"

    override fun fromJson(reader: JsonReader): ProfileNM? {
        var name: String? = null
        var phone: String? = null
        var rid: String? = null
        var validTo: LocalDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is kept as null rather than rejected, unlike phone and rid.
                0 -> name = nameAdapter.fromJson(reader)
                1 -> phone = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                    "phone", reader)
                2 -> rid = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rid", "rid",
                    reader)
                3 -> validTo = localDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipping, e.g. {"phone":"1","rid":"2","extra":0} still parses, giving
                    // name and valid_to null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // phone and rid are checked again here because a key that never appeared leaves its local
        // null.
        return ProfileNM(
                name = name,
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                rid = rid ?: throw Util.missingProperty("rid", "rid", reader),
                valid_to = validTo
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("phone")
        textAdapter.toJson(writer, value_.phone)
        writer.name("rid")
        textAdapter.toJson(writer, value_.rid)
        writer.name("valid_to")
        localDateTimeAdapter.toJson(writer, value_.valid_to)
        writer.endObject()
    }
}
