/*
 * Converts the fee response between JSON and GetWithdrawalFeeNM. fromJson reads the one known key
 * "fee" through a Money adapter obtained from Moshi, skips any other key, and requires fee to be
 * present and non-null. toJson writes it back under the same key. The JSON shape of a Money value
 * is set by that Money adapter, not here.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class GetWithdrawalFeeNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetWithdrawalFeeNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fee")

    private val feeAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
            emptySet(), "fee")

    override fun fromJson(reader: JsonReader): GetWithdrawalFeeNM {
        reader.beginObject()
        var fee: Money? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "fee": null fails here and names the field. An absent key fails
                    // later, at missingProperty, so both cases reject the response.
                    fee = feeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee",
                            "fee", reader)
                }
            }
        }
        reader.endObject()
        // The null check runs only after endObject, so the whole object is read before a missing
        // fee is reported.
        return GetWithdrawalFeeNM(
                fee = fee ?: throw Util.missingProperty("fee", "fee", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetWithdrawalFeeNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write"
                    + " nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        feeAdapter.toJson(writer, value.fee)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWithdrawalFeeNM)"
    }
}
