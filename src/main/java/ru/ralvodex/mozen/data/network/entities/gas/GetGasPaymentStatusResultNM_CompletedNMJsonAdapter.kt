/*
 * Converts the completed payment status, the receipt of a finished fueling, to and from a JSON
 * object with eight required keys. fromJson reads the keys in any order into nullable locals and
 * skips unknown ones. It then builds the object only if every key was present and non-null. toJson
 * writes all eight keys in a fixed order. String, Money and date-time values go through adapters
 * taken from the Moshi instance passed to the constructor, so their JSON form is defined by what
 * that instance has registered.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.CompletedNM
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Source file generated from :
 * - ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM.CompletedNM
 *
 * DO NOT modify this file, change corresponding entity class instead
 */
class GetGasPaymentStatusResultNM_CompletedNMJsonAdapter(moshi: Moshi) : JsonAdapter<CompletedNM>() {

    /**
     * The position of each name here is the index matched by the when branches below. For example,
     * a "fuelName" key selects 3 and is read as a string. Reordering this list without changing
     * the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "amount", "columnNumber", "fuelName", "fuelPrice", "fueledAt", "stationAddress", "volume")

    /**
     * This single String adapter serves orderId, columnNumber, fuelName and stationAddress. The
     * Money adapter below likewise serves amount, fuelPrice and volume.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "amount")

    /**
     * This class imposes no date format; whichever LocalDateTime adapter the Moshi instance
     * resolves decides how fueledAt is parsed and printed.
     */
    private val dateTimeAdapter : JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "fueledAt")

    override fun fromJson(reader: JsonReader): CompletedNM {
        reader.beginObject()
        // Each local starts as null, so a null left after the loop means that key never appeared
        // in the object.
        var orderId: String? = null
        var amount: Money? = null
        var columnNumber: String? = null
        var fuelName: String? = null
        var fuelPrice: Money? = null
        var fueledAt: LocalDateTime? = null
        var stationAddress: String? = null
        var volume: Money? = null

        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
                1 -> {
                    amount = moneyAdapter.fromJson(reader)
                    // A present but null value fails immediately, naming the field. This differs
                    // from the missing-key error raised after the loop.
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                2 -> {
                    columnNumber = stringAdapter.fromJson(reader)
                    if (columnNumber == null) {
                        throw Util.unexpectedNull("columnNumber", "columnNumber", reader)
                    }
                }
                3 -> {
                    fuelName = stringAdapter.fromJson(reader)
                    if (fuelName == null) {
                        throw Util.unexpectedNull("fuelName", "fuelName", reader)
                    }
                }
                4 -> {
                    fuelPrice = moneyAdapter.fromJson(reader)
                    if (fuelPrice == null) {
                        throw Util.unexpectedNull("fuelPrice", "fuelPrice", reader)
                    }
                }
                5 -> {
                    fueledAt = dateTimeAdapter.fromJson(reader)
                    if (fueledAt == null) {
                        throw Util.unexpectedNull("fueledAt", "fueledAt", reader)
                    }
                }
                6 -> {
                    stationAddress = stringAdapter.fromJson(reader)
                    if (stationAddress == null) {
                        throw Util.unexpectedNull("stationAddress", "stationAddress", reader)
                    }
                }
                7 -> {
                    volume = moneyAdapter.fromJson(reader)
                    if (volume == null) {
                        throw Util.unexpectedNull("volume", "volume", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked field by field in constructor order, so an object lacking both amount
        // and volume reports amount. With a duplicated key, the last occurrence is the one kept.
        return CompletedNM(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                columnNumber = columnNumber ?: throw Util.missingProperty("columnNumber", "columnNumber", reader),
                fuelName = fuelName ?: throw Util.missingProperty("fuelName", "fuelName", reader),
                fuelPrice = fuelPrice ?: throw Util.missingProperty("fuelPrice", "fuelPrice", reader),
                fueledAt = fueledAt ?: throw Util.missingProperty("fueledAt", "fueledAt", reader),
                stationAddress = stationAddress ?: throw Util.missingProperty("stationAddress", "stationAddress", reader),
                volume = volume ?: throw Util.missingProperty("volume", "volume", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CompletedNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, because no field is nullable. Output order follows the
        // options list, not the order of the input JSON.
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("amount")
        moneyAdapter.toJson(writer, value.amount)
        writer.name("columnNumber")
        stringAdapter.toJson(writer, value.columnNumber)
        writer.name("fuelName")
        stringAdapter.toJson(writer, value.fuelName)
        writer.name("fuelPrice")
        moneyAdapter.toJson(writer, value.fuelPrice)
        writer.name("fueledAt")
        dateTimeAdapter.toJson(writer, value.fueledAt)
        writer.name("stationAddress")
        stringAdapter.toJson(writer, value.stationAddress)
        writer.name("volume")
        moneyAdapter.toJson(writer, value.volume)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetGasPaymentStatusResultNM.CompletedNM" + ")"
}
