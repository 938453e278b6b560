/*
 * Converts the canceled payment status to and from a JSON object with a single orderId string.
 * Reading walks the object's keys once, keeps orderId, skips every other key, and only after the
 * closing brace checks that orderId was seen. Writing emits that one key. The reader must be
 * positioned at the start of an object.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.CanceledNM

/**
 * Source file generated from :
 * - ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.CanceledNM
 *
 * DO NOT modify this file, change corresponding entity class instead
 */
class GetGasPaymentStatusResultNM_CanceledNMJsonAdapter(moshi: Moshi) : JsonAdapter<CanceledNM>() {

    /**
     * selectName returns 0 when the key is orderId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): CanceledNM {
        reader.beginObject()
        var orderId: String? = null

        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while a missing key is caught only
                    // after the loop. If orderId appears twice, the later value wins.
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
            }
        }
        reader.endObject()
        return CanceledNM(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CanceledNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetGasPaymentStatusResultNM.CanceledNM" + ")"
}
