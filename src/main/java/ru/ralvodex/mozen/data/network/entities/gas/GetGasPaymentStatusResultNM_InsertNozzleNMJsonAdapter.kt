/*
 * Converts the status asking for the nozzle to be inserted to and from a JSON object with one
 * orderId string. Reading scans every key of the object, skipping unknown ones. It fails either
 * when orderId is null or when the object ends without it. Writing produces an object with orderId
 * as its only key.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.InsertNozzleNM

/**
 * Source file generated from :
 * - ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.InsertNozzleNM
 *
 * DO NOT modify this file, change corresponding entity class instead
 */
class GetGasPaymentStatusResultNM_InsertNozzleNMJsonAdapter(moshi: Moshi) : JsonAdapter<InsertNozzleNM>() {

    /**
     * Index 0 is the only match; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): InsertNozzleNM {
        reader.beginObject()
        // Null here after the loop means no orderId key was present.
        var orderId: String? = null

        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    // Explicit null is rejected immediately, distinct from the missing-key error
                    // raised after endObject.
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // With a duplicated orderId key, the last value read is the one used.
        return InsertNozzleNM(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InsertNozzleNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetGasPaymentStatusResultNM.InsertNozzleNM" + ")"
}
