/*
 * Converts WithdrawInitialNM to and from JSON with Moshi. fromJson reads the object in one pass,
 * matches each key against the options table and hands its value to a String or Money adapter
 * taken from moshi at construction. Required fields are checked twice: for an explicit null while
 * reading, and for absence after the object closes. toJson writes the three properties back in a
 * fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class WithdrawInitialNMJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawInitialNM>() {
    /**
     * The index order here fixes the branch numbers in fromJson: 0 is operationId, 1 is
     * withdrawAmount and 2 is fee.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operationId", "withdrawAmount", "fee")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "withdrawAmount")

    /**
     * Same Money type as moneyAdapter, but declared nullable because a null fee is accepted.
     */
    private val feeAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(), "fee")

    override fun fromJson(reader: JsonReader): WithdrawInitialNM {
        var operationId: String? = null
        var withdrawAmount: Money? = null
        var fee: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operationId = stringAdapter.fromJson(reader)
                    if (operationId == null) {
                        throw Util.unexpectedNull("operationId", "operationId", reader)
                    }
                }
                1 -> {
                    withdrawAmount = moneyAdapter.fromJson(reader)
                    if (withdrawAmount == null) {
                        throw Util.unexpectedNull("withdrawAmount", "withdrawAmount", reader)
                    }
                }
                // There is no null check here, so an explicit null fee and a missing fee key both
                // leave fee null. If a key repeats, the last value wins.
                2 -> fee = feeAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options is consumed together with its value and ignored, so
                    // extra fields in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject because keys may come in any order. A null here means
        // the key never appeared at all.
        if (operationId == null) {
            throw Util.missingProperty("operationId", "operationId", reader)
        }
        if (withdrawAmount == null) {
            throw Util.missingProperty("withdrawAmount", "withdrawAmount", reader)
        }
        return WithdrawInitialNM(
            operationId = operationId, withdrawAmount = withdrawAmount,
            fee = fee
        )
    }

    /**
     * The fee name is written even when fee is null; what follows it is left to feeAdapter and the
     * writer.
     */
    override fun toJson(writer: JsonWriter, value_: WithdrawInitialNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationId")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("withdrawAmount")
        moneyAdapter.toJson(writer, value_.withdrawAmount)
        writer.name("fee")
        feeAdapter.toJson(writer, value_.fee)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawInitialNM)"
}
