/*
 * Converts transfer parameters between JSON and ProceedWithdrawalParamsNM, with the same keys and
 * rules as the fee request. Both account ids go through one shared String adapter, the amount goes
 * through a Money adapter, and unknown keys are skipped. Every field is required and must be
 * non-null. fromJson collects values into nullable locals while reading and checks them only after
 * endObject; toJson writes toAccountId, fromAccountId and value in that order.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class ProceedWithdrawalParamsNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProceedWithdrawalParamsNM>() {
    /**
     * These positions (0, 1, 2) are the indices that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("toAccountId", "fromAccountId",
            "value")

    /**
     * The same adapter decodes and encodes fromAccountId too, even though "toAccountId" is the
     * name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "toAccountId")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
            "value")

    override fun fromJson(reader: JsonReader): ProceedWithdrawalParamsNM {
        reader.beginObject()
        var toAccountId: String? = null
        var fromAccountId: String? = null
        var value: Money? = null
        loop@ while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for any key not listed
            // there.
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
                    // A JSON null account id fails immediately; the error names whichever field
                    // held the null.
                    fromAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fromAccountId", "fromAccountId", reader)
                }
                2 -> {
                    // A JSON null amount fails at this point, before the remaining keys are read.
                    value = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both ids and the amount are missing, the error
        // names toAccountId.
        return ProceedWithdrawalParamsNM(
                toAccountId = toAccountId ?: throw Util.missingProperty("toAccountId", "toAccountId",
                        reader),
                fromAccountId = fromAccountId ?: throw Util.missingProperty("fromAccountId",
                        "fromAccountId", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Passing null throws at once; nothing is written to the writer.
     */
    override fun toJson(writer: JsonWriter, value: ProceedWithdrawalParamsNM?) {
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
        return "GeneratedJsonAdapter(ProceedWithdrawalParamsNM)"
    }
}
