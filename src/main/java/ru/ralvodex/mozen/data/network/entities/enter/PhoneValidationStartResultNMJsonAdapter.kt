/*
 * Converts PhoneValidationStartResultNM to and from a JSON object with the two string fields
 * otpTransport and attemptId, using one string adapter from the given Moshi instance for both.
 * fromJson reads the keys in any order into local nullable slots and builds the object only after
 * the closing brace, so a field that is null or missing makes reading throw rather than return a
 * partial result. toJson writes both fields in a fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneValidationStartResultNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhoneValidationStartResultNM>() {
    /**
     * selectName returns indices in this order, 0 for otpTransport and 1 for attemptId, so
     * reordering these names means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("otpTransport", "attemptId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "otpTransport")

    public override fun fromJson(reader: JsonReader): PhoneValidationStartResultNM {
        var otpTransport: String? = null
        var attemptId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> otpTransport = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("otpTransport", "otpTransport", reader)
                1 -> attemptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId", "attemptId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneValidationStartResultNM(
            otpTransport = otpTransport ?: throw Util.missingProperty("otpTransport",
                "otpTransport", reader),
            attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PhoneValidationStartResultNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("otpTransport")
        stringAdapter.toJson(writer, value.otpTransport)
        writer.name("attemptId")
        stringAdapter.toJson(writer, value.attemptId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("PhoneValidationStartResultNM").append(')') }
}
