/*
 * Reads and writes ProfileEditResultNM JSON, sharing one String adapter across five required text
 * fields and using a separate LocalDate adapter for valid_to. fromJson gathers values into
 * nullable locals while scanning keys in any order. Once the object ends, it builds the result,
 * throwing on any required field that was null or absent. valid_to is the exception: an explicit
 * null and a missing key both leave it null, so no check applies. toJson writes all six keys in a
 * fixed order and throws on a null object.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate

class ProfileEditResultNMJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileEditResultNM>() {
    /**
     * Position in this list is the number each when branch in fromJson matches: 0 for refresh
     * through 5 for valid_to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refresh", "access", "phone",
        "name", "rid", "valid_to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "refresh")

    /**
     * Resolved from the Moshi instance, so parsing valid_to depends on whichever LocalDate adapter
     * that instance provides.
     */
    private val validToAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
        emptySet(), "valid_to")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileEditResultNM)"

    override fun fromJson(reader: JsonReader): ProfileEditResultNM? {
        var refresh: String? = null
        var access: String? = null
        var phone: String? = null
        var name: String? = null
        var rid: String? = null
        var validTo: LocalDate? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> refresh = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh",
                    "refresh", reader)
                1 -> access = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access",
                    "access", reader)
                2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                    "phone", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                4 -> rid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rid", "rid",
                    reader)
                // No null check: a JSON null here simply stores null, since the property is
                // nullable.
                5 -> validTo = validToAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // e.g. {"refresh":"r","access":"a","phone":"p","name":"n","rid":"x"} builds a result with
        // valid_to null, while dropping rid throws a missing-property error.
        return ProfileEditResultNM(
                refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader),
                access = access ?: throw Util.missingProperty("access", "access", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                rid = rid ?: throw Util.missingProperty("rid", "rid", reader),
                valid_to = validTo
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileEditResultNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh")
        stringAdapter.toJson(writer, value_.refresh)
        writer.name("access")
        stringAdapter.toJson(writer, value_.access)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rid")
        stringAdapter.toJson(writer, value_.rid)
        writer.name("valid_to")
        validToAdapter.toJson(writer, value_.valid_to)
        writer.endObject()
    }
}
