/*
 * Reads a JSON object into the four required properties and writes all four back in the same key
 * order. An explicit null is rejected as soon as it is read, and a missing key is rejected once
 * the object is closed. One String adapter serves the three text fields, and a Money adapter
 * serves value.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class WithdrawInitialParamsNMJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawInitialParamsNM>() {
    /**
     * Branch numbers in fromJson follow this order: 0 is fromAccountId, 1 is SBPMemberId, 2 is
     * phoneNumber and 3 is value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromAccountId", "SBPMemberId", "phoneNumber", "value")

    /**
     * Shared by all three String properties, although it is requested under the name
     * fromAccountId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fromAccountId")

    private val valueAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "value")

    /**
     * Every property is required. For example,
     * {"fromAccountId":"a","SBPMemberId":"b","phoneNumber":"c"} has no value key, so it passes the
     * loop but throws from missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): WithdrawInitialParamsNM {
        var fromAccountId: String? = null
        var SBPMemberId: String? = null
        var phoneNumber: String? = null
        var value: Money? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fromAccountId = stringAdapter.fromJson(reader)
                    if (fromAccountId == null) {
                        throw Util.unexpectedNull("fromAccountId", "fromAccountId", reader)
                    }
                }
                1 -> {
                    SBPMemberId = stringAdapter.fromJson(reader)
                    if (SBPMemberId == null) {
                        throw Util.unexpectedNull("SBPMemberId", "SBPMemberId", reader)
                    }
                }
                2 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                }
                3 -> {
                    value = valueAdapter.fromJson(reader)
                    if (value == null) {
                        // value__ is passed as the property name and value as the JSON name, so
                        // the two names differ in this error.
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Keys outside options are skipped along with their values, so extra fields in
                    // the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject so that keys may come in any order. A key that never
        // appeared leaves its local variable null.
        if (fromAccountId == null) {
            throw Util.missingProperty("fromAccountId", "fromAccountId", reader)
        }
        if (SBPMemberId == null) {
            throw Util.missingProperty("SBPMemberId", "SBPMemberId", reader)
        }
        if (phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return WithdrawInitialParamsNM(
            fromAccountId = fromAccountId,
            SBPMemberId = SBPMemberId,
            phoneNumber = phoneNumber,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawInitialParamsNM?) {
        if (value_ == null) {
            // Writing a null object is refused. A caller that must write null needs the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromAccountId")
        stringAdapter.toJson(writer, value_.fromAccountId)
        writer.name("SBPMemberId")
        stringAdapter.toJson(writer, value_.SBPMemberId)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawInitialParamsNM)"
}
