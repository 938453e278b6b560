/*
 * Converts RestrictedReasonNM to and from JSON with two required strings, text and type, and an
 * optional data object. fromJson rejects a JSON null for text or type as soon as it is read, but
 * reports a missing key only after the object closes. data accepts both absence and null. toJson
 * writes all three keys in the same order.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON-адаптер для GetBillingBalancesResultNM.RestrictedReasonNM
 */
class GetBillingBalancesResultNM_RestrictedReasonNMJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBillingBalancesResultNM.RestrictedReasonNM>() {

    /**
     * Index 0 is "text", 1 is "type" and 2 is "data", which match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "data")

    /**
     * Shared by text and type, which are both non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "text",
    )

    /**
     * Adapter for the nested object under key "data", resolved from Moshi by its class. Its result
     * may be null.
     */
    private val dateNMAdapter = moshi.adapter<GetBillingBalancesResultNM.RestrictedReasonNM.DateNM?>(
        GetBillingBalancesResultNM.RestrictedReasonNM.DateNM::class.java,
        emptySet(),
        "data",
    )

    override fun fromJson(
        reader: JsonReader,
    ): GetBillingBalancesResultNM.RestrictedReasonNM {
        reader.beginObject()
        var text: String? = null
        var type: String? = null
        var data: GetBillingBalancesResultNM.RestrictedReasonNM.DateNM? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for text throws straight away through Util.unexpectedNull, with
                    // the reader's path in the message.
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                1 -> {
                    // Same rule as text: a JSON null for type fails at once rather than being
                    // treated as missing.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                // data is optional. An absent key or an explicit null both leave it null.
                2 -> data = dateNMAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // text can only be null here if its key never appeared, because an explicit null already
        // threw. This reports a missing property instead.
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        // Both null checks above let text and type pass as non-null values.
        return GetBillingBalancesResultNM.RestrictedReasonNM(
            text = text,
            type = type,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetBillingBalancesResultNM.RestrictedReasonNM?) {
        // A null instance cannot be written. Wrapping in .nullSafe() is how nullable values are
        // handled.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        dateNMAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 67 is 21 for the prefix, 45 for the type name and 1 for the closing parenthesis, the exact
     * output length.
     */
    override fun toString(): String =
        buildString(67) {
            append("GeneratedJsonAdapter(")
            append("GetBillingBalancesResultNM.RestrictedReasonNM")
            append(')')
        }
}
