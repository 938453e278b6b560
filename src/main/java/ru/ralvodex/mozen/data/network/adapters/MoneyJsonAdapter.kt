/*
 * Reads and writes Money as a JSON object with an "amount" number and a "currency" code, mapping
 * wire codes to Currency values in both directions. Decoding collects both fields, in any order,
 * before building the Money. Encoding writes the currency first and then the amount. JSON null
 * maps to Kotlin null either way.
 */
package ru.ralvodex.mozen.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import ru.ralvodex.base.core.util.DataMappingException
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * This is the JSON Adapter for custom entity
 * - converts JSON string into class
 * - converts class to a JSON string
 */
class MoneyJsonAdapter : JsonAdapter<Money>() {

    /**
     * The branches below rely on this order: selectName returns 0 for "amount" and 1 for
     * "currency".
     */
    private val options = JsonReader.Options.of("amount", "currency")

    /**
     * Converts JSON string into class
     */
    @FromJson
    override fun fromJson(reader: JsonReader): Money? {
        // A JSON null is consumed and yields null rather than an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Money>()
        } else {
            reader.beginObject()
            var money: Money? = null
            while (reader.hasNext()) {
                var amount: Long? = null
                var currencyCode: String? = null
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 -> amount = reader.nextLong()
                        1 -> currencyCode = reader.nextString()
                        else -> {
                            // Unknown keys are skipped along with their values, so extra server
                            // fields are ignored.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                when {
                    // Both fields are required, so a missing one throws JsonDataException even
                    // when the other was read. An unknown code such as {"amount": 100, "currency":
                    // "USD"} throws DataMappingException instead.
                    amount == null -> throw JsonDataException("Missing required field: amount")
                    currencyCode == null -> throw JsonDataException("Missing required field: currency")
                    else -> {
                        // Wire codes differ from the enum names: "RUR" decodes to Currency.RUB and
                        // "l" decodes to Currency.LITER.
                        val currency = when (currencyCode) {
                            "MOZ" -> Currency.MOZ
                            "RUR" -> Currency.RUB
                            "l" -> Currency.LITER
                            else -> throw DataMappingException("currency not found: " + currencyCode)
                        }
                        money = Money(amount, currency)
                    }
                }
            }
            reader.endObject()
            return money
        }
    }

    /**
     * Converts class to a JSON string
     */
    @ToJson
    override fun toJson(writer: JsonWriter, money: Money?) {
        if (money == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("currency")
            // Only RUB can be encoded, as "RUR". MOZ and LITER stop encoding with
            // IllegalStateException.
            when (money.currency) {
                Currency.RUB -> writer.value("RUR")
                Currency.MOZ -> error("Moz current could be sent to server")
                Currency.LITER -> error("Liter current could be sent to server")
            }
            writer.name("amount")
            writer.value(money.toMinorUnits())
            writer.endObject()
        }
    }
}
