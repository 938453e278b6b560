/*
 * Converts BalanceTopupParamsNM to and from JSON with Moshi. fromJson collects each known key into
 * a nullable local, then checks that the four required ones arrived. The mask records whether
 * tariffId was present, and that choice picks between the plain constructor and a reflective one
 * that applies the Kotlin default. toJson writes all six keys in declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.ralvodex.mozen.domain.entity.money.Money

class BalanceTopupParamsNMJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceTopupParamsNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "balanceId", "returnUrl",
            "amount", "failUrl", "tariffId")

    /**
     * Separate nullable and non-null String delegates keep cardId and tariffId apart from the
     * required string fields.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "balanceId")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
            "amount")

    /**
     * Caches the reflective constructor across calls; being volatile, a lookup stored by one
     * thread is seen by others, and threads that race may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<BalanceTopupParamsNM>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BalanceTopupParamsNM)"

    override fun fromJson(reader: JsonReader): BalanceTopupParamsNM {
        var _reader = reader
        _reader.beginObject()
        // Kotlin default-argument mask: a set bit tells the synthetic constructor to use that
        // parameter's default. It starts at -1, with all bits set.
        var mask = -1
        var cardId: String? = null
        var balanceId: String? = null
        var returnUrl: String? = null
        var amount: Money? = null
        var failUrl: String? = null
        var tariffId: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> cardId = optionalStringAdapter.fromJson(_reader)
                // A required key given as JSON null fails at once through unexpectedNull; a key
                // never seen is caught later by missingProperty.
                1 -> balanceId = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("balanceId", "balanceId", _reader)
                2 -> returnUrl = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("returnUrl", "returnUrl", _reader)
                3 -> amount = moneyAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("amount", "amount", _reader)
                4 -> failUrl = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("failUrl", "failUrl", _reader)
                5 -> {
                    tariffId = optionalStringAdapter.fromJson(_reader)
                    // tariffId was given, so its default value is not needed
                    mask = -33
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // -33 means the only defaulted parameter was supplied, so the ordinary constructor can be
        // called without reflection.
        if (mask == -33) {
            return BalanceTopupParamsNM(
                    cardId = cardId, 
                    balanceId = balanceId ?: throw Util.missingProperty("balanceId", "balanceId", _reader),
                    returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", _reader),
                    amount = amount ?: throw Util.missingProperty("amount", "amount", _reader),
                    failUrl = failUrl ?: throw Util.missingProperty("failUrl", "failUrl", _reader),
                    tariffId = tariffId
            )
        }
        // Go through the synthetic defaults constructor so that tariffId gets its default value
        val constructor: Constructor<BalanceTopupParamsNM> = this.constructorRef
                ?: BalanceTopupParamsNM::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Money::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // After the six values come the mask and a null marker argument. The signature looked up
        // above must match this argument list exactly, or getDeclaredConstructor throws.
        return constructor.newInstance(
                cardId,
                balanceId ?: throw Util.missingProperty("balanceId", "balanceId", _reader),
                returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", _reader),
                amount ?: throw Util.missingProperty("amount", "amount", _reader),
                failUrl ?: throw Util.missingProperty("failUrl", "failUrl", _reader),
                tariffId,
                mask,
                null
        )
    }

    /**
     * Writes keys in the same order as options; a null object throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BalanceTopupParamsNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        optionalStringAdapter.toJson(writer, value.cardId)
        writer.name("balanceId")
        stringAdapter.toJson(writer, value.balanceId)
        writer.name("returnUrl")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.name("amount")
        moneyAdapter.toJson(writer, value.amount)
        writer.name("failUrl")
        stringAdapter.toJson(writer, value.failUrl)
        writer.name("tariffId")
        optionalStringAdapter.toJson(writer, value.tariffId)
        writer.endObject()
    }
}
