/*
 * Reads and writes GetCommissionParamsNM as a JSON object with keys balanceId, amount and txReason
 * through Moshi. The two string fields share one String adapter, and amount goes through the Money
 * adapter. fromJson records in a bit mask whether txReason arrived. It then calls the plain
 * constructor, or a reflective one that applies the default; the reflective one is looked up once
 * and kept in constructorRef.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.ralvodex.mozen.domain.entity.money.Money

class GetCommissionParamsNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCommissionParamsNM>() {
    /**
     * selectName returns an index into this list, so this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balanceId", "amount",
        "txReason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "balanceId")

    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
        "amount")

    /**
     * Filled on first use; Volatile makes the stored constructor visible across threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetCommissionParamsNM>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetCommissionParamsNM)"

    override fun fromJson(reader: JsonReader): GetCommissionParamsNM? {
        reader.beginObject()
        // Bit i set means parameter i still takes its default; -1 starts with every bit set.
        var mask = -1
        var balanceId: String? = null
        var amount: Money? = null
        var txReason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null throws here, while an absent key is caught after
                    // endObject by missingProperty.
                    balanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceId", "balanceId",
                        reader)
                }
                1 -> {
                    amount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                2 -> {
                    txReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txReason", "txReason",
                        reader)
                    // txReason was present, so its default value is not needed
                    mask = mask and (-5)
                }
            }
        }
        reader.endObject()
        // -1 and -5 gives -5 (bit 2, value 4, cleared), so this branch runs only when txReason was
        // read and the plain constructor can take it.
        return if (mask == -5) {
            GetCommissionParamsNM(
                balanceId = balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                txReason = txReason as String
            )
        } else {
            // synthetic constructor fills in defaults for the parameters flagged in the mask
            val localConstructor: Constructor<GetCommissionParamsNM> = this.constructorRef ?:
                    GetCommissionParamsNM::class.java.getDeclaredConstructor(String::class.java,
                            Money::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The Int argument is the mask, so txReason passes as null with its bit set and takes
            // its default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                txReason,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetCommissionParamsNM?) {
        // Without nullSafe, a null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balanceId")
        stringAdapter.toJson(writer, value.balanceId)
        writer.name("amount")
        moneyAdapter.toJson(writer, value.amount)
        // txReason is always written, even when it holds its default.
        writer.name("txReason")
        stringAdapter.toJson(writer, value.txReason)
        writer.endObject()
    }
}
