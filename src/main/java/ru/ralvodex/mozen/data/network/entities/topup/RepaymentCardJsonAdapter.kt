/*
 * Moshi adapter that reads and writes RepaymentCard as a JSON object with the required string keys
 * cardId and pan, both handled by one shared String adapter. fromJson ignores unknown keys and
 * fails if either key is null or missing.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepaymentCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RepaymentCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "pan")

    /**
     * The name cardId is passed to the lookup, yet this same adapter also serves pan.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cardId")

    override fun toString(): String = "GeneratedJsonAdapter(RepaymentCard)"

    override fun fromJson(reader: JsonReader): RepaymentCard? {
        reader.beginObject()
        var cardId: String? = null
        var pan: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for cardId, 1 for pan and -1 for any other key, following the
            // order of options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId",
                        reader)
                }
                1 -> {
                    pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan", reader)
                }
            }
        }
        reader.endObject()
        // Both fields are checked after endObject, so the order of keys in the input does not
        // matter.
        return RepaymentCard(
            cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
            pan = pan ?: throw Util.missingProperty("pan", "pan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RepaymentCard?) {
        // Writing a null card throws; callers wrap the adapter with nullSafe to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, value.cardId)
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.endObject()
    }
}
