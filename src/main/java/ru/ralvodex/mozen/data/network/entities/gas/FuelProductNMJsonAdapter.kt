/*
 * Reads and writes FuelProductNM as a JSON object with the string fields id and name and a price
 * field handled by the Money adapter that the given Moshi instance supplies. fromJson accepts the
 * keys in any order and skips unknown ones. It throws as soon as a known field reads as null, and
 * after the object closes it throws for a field that never appeared. toJson writes the three
 * fields in the order id, name, price.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

internal class FuelProductNMJsonAdapter(moshi: Moshi) : JsonAdapter<FuelProductNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "price")

    /**
     * One adapter serves both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Price reading and writing are left entirely to this adapter, so the JSON shape of price is
     * whatever this adapter reads and writes.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
        "price")

    override fun fromJson(reader: JsonReader): FuelProductNM {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var price: Money? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> price = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run in declaration order, so when several fields are absent the
        // error names id first, then name, then price.
        return FuelProductNM(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelProductNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        moneyAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(")
            .append("FuelProductNM").append(')') }
}
