/*
 * Converts BalanceTopupNM to and from a JSON object with Moshi. fromJson reads keys in any order
 * and sends each known key, by its index in options, to a delegate adapter. It skips unknown keys
 * and builds the object once the closing brace is read. Every field is nullable, so an absent or
 * null key simply stays null and no input is rejected for a missing field.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.ralvodex.mozen.domain.entity.money.Money

class BalanceTopupNMJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceTopupNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topupAmount", "formUrl",
            "message")

    private val topupAmountAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(),
            "topupAmount")

    /**
     * One String adapter serves both formUrl and message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "formUrl")

    override fun toString(): String = "GeneratedJsonAdapter(BalanceTopupNM)"

    override fun fromJson(reader: JsonReader): BalanceTopupNM {
        var _reader = reader
        _reader.beginObject()
        var topupAmount: Money? = null
        var formUrl: String? = null
        var message: String? = null
        while (_reader.hasNext()) {
            // selectName returns the key's position in options, 0 for topupAmount and 2 for
            // message, or -1 when the key is not listed.
            when (_reader.selectName(options)) {
                0 -> topupAmount = topupAmountAdapter.fromJson(_reader)
                1 -> formUrl = stringAdapter.fromJson(_reader)
                2 -> message = stringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return BalanceTopupNM(
                topupAmount = topupAmount,
                formUrl = formUrl,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: BalanceTopupNM?) {
        // Writing a null object fails here; otherwise all three keys are always written, in
        // options order.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topupAmount")
        topupAmountAdapter.toJson(writer, value.topupAmount)
        writer.name("formUrl")
        stringAdapter.toJson(writer, value.formUrl)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
