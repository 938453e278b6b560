/*
 * Converts GetCommissionNM to and from JSON with Moshi. fromJson gathers the four keys in any
 * order and routes the three Money amounts through one shared adapter. It rejects JSON null at
 * once and absent keys after the object ends. Amounts are stored as read, with no arithmetic
 * between them.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class GetCommissionNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetCommissionNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tariffId", "topupAmount",
            "commissionAmount", "totalAmount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tariffId")

    /**
     * The same Money adapter decodes topupAmount, commissionAmount and totalAmount.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
            "topupAmount")

    override fun toString(): String = "GeneratedJsonAdapter(GetCommissionNM)"

    override fun fromJson(reader: JsonReader): GetCommissionNM {
        var _reader = reader
        _reader.beginObject()
        // Each local stays null until its key is read, so null after the loop means the key was
        // absent.
        var tariffId: String? = null
        var topupAmount: Money? = null
        var commissionAmount: Money? = null
        var totalAmount: Money? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // selectName maps the key to its index in options, so "totalAmount" gives 3; a
                // null value throws unexpectedNull.
                0 -> tariffId = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("tariffId", "tariffId", _reader)
                1 -> topupAmount = moneyAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("topupAmount", "topupAmount", _reader)
                2 -> commissionAmount = moneyAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("commissionAmount", "commissionAmount",
                                _reader)
                3 -> totalAmount = moneyAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("totalAmount", "totalAmount", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Missing keys are reported through missingProperty in argument order: with only tariffId
        // present, the error names topupAmount.
        return GetCommissionNM(
                tariffId = tariffId ?: throw Util.missingProperty("tariffId", "tariffId", _reader),
                topupAmount = topupAmount ?: throw Util.missingProperty("topupAmount",
                        "topupAmount", _reader),
                commissionAmount = commissionAmount ?: throw Util.missingProperty("commissionAmount",
                        "commissionAmount", _reader),
                totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount",
                        "totalAmount", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetCommissionNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order; a null object is rejected above rather than written
        // as JSON null.
        writer.beginObject()
        writer.name("tariffId")
        stringAdapter.toJson(writer, value.tariffId)
        writer.name("topupAmount")
        moneyAdapter.toJson(writer, value.topupAmount)
        writer.name("commissionAmount")
        moneyAdapter.toJson(writer, value.commissionAmount)
        writer.name("totalAmount")
        moneyAdapter.toJson(writer, value.totalAmount)
        writer.endObject()
    }
}
