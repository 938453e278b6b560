/*
 * Converts fee request parameters between JSON and GetWithdrawalFeeParamsNM. One String adapter
 * serves both account ids and a Money adapter serves the amount; both are fetched from Moshi once,
 * at construction. fromJson gathers the three keys in any order into nullable locals, skips
 * unknown keys, and builds the object only after the closing brace, so a missing or null field
 * stops the whole read. toJson writes toAccountId, fromAccountId and value in that order.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class GetWithdrawalFeeParamsNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetWithdrawalFeeParamsNM>() {
    /**
     * The when branches in fromJson use these positions (0, 1, 2). Reordering the names without
     * changing the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("toAccountId", "fromAccountId",
            "value")

    /**
     * A single String adapter decodes and encodes both toAccountId and fromAccountId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "toAccountId")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
            "value")

    override fun fromJson(reader: JsonReader): GetWithdrawalFeeParamsNM {
        reader.beginObject()
        var toAccountId: String? = null
        var fromAccountId: String? = null
        // A local that is still null after the loop means its key was never seen. For example,
        // {"toAccountId":"a","value":{}} leaves fromAccountId null, so the read fails below.
        var value: Money? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    toAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "toAccountId", "toAccountId", reader)
                }
                1 -> {
                    fromAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fromAccountId", "fromAccountId", reader)
                }
                2 -> {
                    // A JSON null amount is rejected at once, before the remaining keys are read.
                    value = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
            }
        }
        reader.endObject()
        // The arguments are checked in declaration order, so when several fields are absent the
        // error names toAccountId first.
        return GetWithdrawalFeeParamsNM(
                toAccountId = toAccountId ?: throw Util.missingProperty("toAccountId",
                        "toAccountId", reader),
                fromAccountId = fromAccountId ?: throw Util.missingProperty("fromAccountId",
                        "fromAccountId", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetWithdrawalFeeParamsNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write"
                    + " nullable values.")
        }
        writer.beginObject()
        writer.name("toAccountId")
        stringAdapter.toJson(writer, value.toAccountId)
        writer.name("fromAccountId")
        stringAdapter.toJson(writer, value.fromAccountId)
        writer.name("value")
        moneyAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWithdrawalFeeParamsNM)"
    }
}
