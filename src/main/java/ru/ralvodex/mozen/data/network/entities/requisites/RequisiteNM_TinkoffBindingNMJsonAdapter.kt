/*
 * Converts RequisiteNM.TinkoffBindingNM to and from a JSON object with Moshi. All three fields are
 * required, so fromJson throws unexpectedNull on an explicit null and missingProperty on an absent
 * field. The absence check runs only after the object is closed. Unknown names are skipped. toJson
 * writes id, pan and expires in that order.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.YearMonth

class RequisiteNM_TinkoffBindingNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequisiteNM.TinkoffBindingNM>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "pan",
        "expires")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Unlike in the CardNM adapter, this adapter is non-null typed because expires is required
     * here. Nulls are caught by the throw at the call site.
     */
    private val yearMonthAdapter: JsonAdapter<YearMonth> = moshi.adapter<YearMonth>(YearMonth::class.java,
            emptySet(), "expires")

    override fun fromJson(reader: JsonReader): RequisiteNM.TinkoffBindingNM {
        var id: String? = null
        var pan: String? = null
        var expires: YearMonth? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan",
                        reader)

                // An explicit "expires":null fails here, while a card's expires would accept it.
                2 -> expires = yearMonthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires",
                        "expires", reader)

                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"1","pan":"p"} passes the loop and then throws missingProperty for
        // expires at this point.
        return RequisiteNM.TinkoffBindingNM(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				pan = pan ?: throw Util.missingProperty("pan", "pan", reader),
				expires = expires ?: throw Util.missingProperty("expires", "expires", reader)
      )
    }

    /**
     * Throws on a null value. Wrap the adapter in nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: RequisiteNM.TinkoffBindingNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("pan")
        stringAdapter.toJson(writer, value_.pan)
        writer.name("expires")
        yearMonthAdapter.toJson(writer, value_.expires)
        writer.endObject()
    }

    /**
     * 21 + 28 + 1 = 50 characters, which is exactly the length of the result.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("RequisiteNM.TinkoffBindingNM").append(')')
        }
}
