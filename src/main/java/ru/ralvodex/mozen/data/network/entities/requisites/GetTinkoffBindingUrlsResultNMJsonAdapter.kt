/*
 * Converts GetTinkoffBindingUrlsResultNM to and from a JSON object whose keys successUrl,
 * paymentUrl and failUrl are all required strings. One String adapter from Moshi serves all three
 * fields. fromJson stores each value in a nullable local as its key is matched and builds the
 * result after endObject, so the order of keys in the input does not matter. toJson writes the
 * keys in a fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTinkoffBindingUrlsResultNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTinkoffBindingUrlsResultNM>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetTinkoffBindingUrlsResultNM)"

    private val options = JsonReader.Options.of("successUrl", "paymentUrl", "failUrl")

    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "successUrl")

    override fun fromJson(reader: JsonReader): GetTinkoffBindingUrlsResultNM {
        reader.beginObject()
        var successUrl: String? = null
        var paymentUrl: String? = null
        var failUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the URLs throws unexpectedNull here, naming the
                // field and the reader's path, instead of storing null.
                0 -> successUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("successUrl", "successUrl", reader)
                1 -> paymentUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentUrl", "paymentUrl", reader)
                2 -> failUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("failUrl", "failUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported as
        // missingProperty. For example, with input {"successUrl":"a","paymentUrl":"b"}, the
        // failUrl check throws.
        return GetTinkoffBindingUrlsResultNM(
            successUrl = successUrl ?: throw Util.missingProperty("successUrl", "successUrl", reader),
            paymentUrl = paymentUrl ?: throw Util.missingProperty("paymentUrl", "paymentUrl", reader),
            failUrl = failUrl ?: throw Util.missingProperty("failUrl", "failUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetTinkoffBindingUrlsResultNM?): Unit {
        // A null value is rejected here, so nullable values have to be written through nullSafe()
        // on this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("successUrl")
        stringAdapter.toJson(writer, value_.successUrl)
        writer.name("paymentUrl")
        stringAdapter.toJson(writer, value_.paymentUrl)
        writer.name("failUrl")
        stringAdapter.toJson(writer, value_.failUrl)
        writer.endObject()
    }
}
