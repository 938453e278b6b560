/*
 * Converts the status reporting that fueling has begun to and from a JSON object whose only field
 * is orderId. fromJson loops over the object's keys, keeping orderId and discarding anything else.
 * It then throws if the key was never seen. toJson rejects a null value and otherwise writes that
 * single key.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.FuelingStartedNM

/**
 * Source file generated from :
 * - ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.FuelingStartedNM
 *
 * DO NOT modify this file, change corresponding entity class instead
 */
class GetGasPaymentStatusResultNM_FuelingStartedNMJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingStartedNM>() {

    private val options: JsonReader.Options = JsonReader.Options.of("orderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): FuelingStartedNM {
        reader.beginObject()
        // This stays null until an orderId key is read; the check after the loop uses that to
        // detect absence.
        var orderId: String? = null
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its value must be skipped, or the next
                    // selectName would land on a value instead of a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    // Explicit null is an immediate error, distinct from the missing-key error
                    // thrown when building the result.
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
            }
        }
        reader.endObject()
        return FuelingStartedNM(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelingStartedNM?) {
        // JsonAdapter's signature allows null, but this adapter refuses it rather than writing a
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetGasPaymentStatusResultNM.FuelingStartedNM" + ")"
}
