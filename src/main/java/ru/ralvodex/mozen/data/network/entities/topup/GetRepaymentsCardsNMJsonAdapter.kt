/*
 * Moshi adapter that maps GetRepaymentsCardsNM to and from a JSON object with one required key,
 * cards, whose value the CardsByBank adapter reads and writes.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRepaymentsCardsNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRepaymentsCardsNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    private val cardsAdapter: JsonAdapter<CardsByBank> = moshi.adapter(CardsByBank::class.java,
        emptySet(), "cards")

    override fun toString(): String = "GeneratedJsonAdapter(GetRepaymentsCardsNM)"

    override fun fromJson(reader: JsonReader): GetRepaymentsCardsNM? {
        reader.beginObject()
        var cards: CardsByBank? = null
        // Unknown keys are skipped, and a repeated cards key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A cards key holding null throws unexpectedNull here, while an absent key
                    // reaches missingProperty after endObject.
                    cards = cardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
                }
            }
        }
        reader.endObject()
        return GetRepaymentsCardsNM(
            cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetRepaymentsCardsNM?) {
        // Null values need nullSafe; this adapter never writes JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}
