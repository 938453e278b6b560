/*
 * Converts the failed payment status to and from a JSON object holding two strings, orderId and
 * the failure message. Reading takes the keys in any order, ignores unknown ones, and then
 * requires both. Writing always emits orderId followed by message.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.FailedNM

/**
 * Source file generated from :
 * - ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.FailedNM
 *
 * DO NOT modify this file, change corresponding entity class instead
 */
class GetGasPaymentStatusResultNM_FailedNMJsonAdapter(moshi: Moshi) : JsonAdapter<FailedNM>() {

    /**
     * selectName gives 0 for orderId, 1 for message and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "message")

    /**
     * The same String adapter reads and writes both orderId and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): FailedNM {
        reader.beginObject()
        var orderId: String? = null
        var message: String? = null

        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    // A null message is rejected just like a null id. The message must be a JSON
                    // string, though it may be empty.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If both keys are absent, the error names orderId, because the checks run in argument
        // order.
        return FailedNM(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FailedNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetGasPaymentStatusResultNM.FailedNM" + ")"
}
