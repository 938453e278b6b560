/*
 * Converts phone transfer parameters between JSON and ProceedPhoneWithdrawalParamsNM, whose only
 * field is transactionId. fromJson scans the object, decodes the matching key with a String
 * adapter obtained from Moshi and skips everything else. toJson writes the one key back.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProceedPhoneWithdrawalParamsNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProceedPhoneWithdrawalParamsNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transactionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "transactionId")

    override fun fromJson(reader: JsonReader): ProceedPhoneWithdrawalParamsNM {
        reader.beginObject()
        var transactionId: String? = null

        // Key order does not matter, and a repeated transactionId keeps the last value read.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected here and the error names transactionId; the null is
                    // never stored.
                    transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "transactionId", "transactionId", reader)
                }
            }
        }
        reader.endObject()
        // For {}, or for an object that holds only unknown keys, the loop leaves transactionId
        // null and missingProperty is thrown here.
        return ProceedPhoneWithdrawalParamsNM(
                transactionId = transactionId ?: throw Util.missingProperty("transactionId",
                        "transactionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProceedPhoneWithdrawalParamsNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write"
                    + " nullable values.")
        }
        writer.beginObject()
        writer.name("transactionId")
        // transactionId is non-null in Kotlin, so no per-field null handling is needed when
        // writing.
        stringAdapter.toJson(writer, value.transactionId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProceedPhoneWithdrawalParamsNM)"
    }
}
