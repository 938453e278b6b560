/*
 * Converts a card binding between a JSON object and GetAcquiringBalanceNM.BindingNM, using the
 * keys bankName, expires, bindingId and pan. fromJson walks the object and hands each matched key
 * to a delegate adapter, which is fetched from Moshi once at construction. It builds the result
 * only after endObject. toJson writes the same four keys in a fixed order. Only bankName may be
 * null or absent; the other three must be present and non-null.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.YearMonth

class GetAcquiringBalanceNM_BindingNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAcquiringBalanceNM.BindingNM>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetAcquiringBalanceNM.BindingNM)"

    /**
     * Each index here selects a branch of the when in fromJson: 0 is bankName, 1 is expires, 2 is
     * bindingId and 3 is pan. Reordering these names means renumbering the branches.
     */
    private val options = JsonReader.Options.of("bankName", "expires", "bindingId", "pan")

    private val bankNameAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "bankName")

    private val expiresAdapter = moshi.adapter<YearMonth?>(YearMonth::class.java,
        emptySet(), "expires")

    private val bindingIdAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "bindingId")

    override fun fromJson(reader: JsonReader): GetAcquiringBalanceNM.BindingNM {
        reader.beginObject()
        var bankName: String? = null
        var expires: YearMonth? = null
        var bindingId: String? = null
        var pan: String? = null
        // If a key repeats, the later value overwrites the earlier one. An explicit null for
        // expires, bindingId or pan throws at once, while a key that is missing is only reported
        // after the loop.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bankName = bankNameAdapter.fromJson(reader)
                1 -> expires = expiresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expires", "expires", reader)
                2 -> bindingId = bindingIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bindingId", "bindingId", reader)
                // pan is read through bindingIdAdapter, the same non-null String adapter that
                // bindingId uses.
                3 -> pan = bindingIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pan", "pan", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAcquiringBalanceNM.BindingNM(
            bankName = bankName,
            expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
            bindingId = bindingId ?: throw Util.missingProperty("bindingId", "bindingId", reader),
            pan = pan ?: throw Util.missingProperty("pan", "pan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAcquiringBalanceNM.BindingNM?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankName")
        bankNameAdapter.toJson(writer, value_.bankName)
        writer.name("expires")
        expiresAdapter.toJson(writer, value_.expires)
        writer.name("bindingId")
        bindingIdAdapter.toJson(writer, value_.bindingId)
        writer.name("pan")
        bindingIdAdapter.toJson(writer, value_.pan)
        writer.endObject()
    }
}
