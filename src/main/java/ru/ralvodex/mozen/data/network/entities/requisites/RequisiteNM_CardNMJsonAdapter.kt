/*
 * Converts RequisiteNM.CardNM to and from a JSON object with Moshi. fromJson matches each name
 * against options, reads the value with the adapter for its type, and checks required fields only
 * after the object is closed. id, name, default and pan must be present and non-null.
 * bankNameAlias and expires may be missing or null. toJson writes the six properties in
 * declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.domain.entity.requisite.BankName

class RequisiteNM_CardNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequisiteNM.CardNM>() {

    /**
     * Each name's index equals its branch number in fromJson, so this list and the when must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "bankNameAlias",
        "default",
        "pan",
        "expires")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val bankNameAdapter: JsonAdapter<BankName?> = moshi.adapter<BankName?>(BankName::class.java,
            emptySet(), "bankNameAlias")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "default")

    /**
     * Typed nullable so that a JSON null expiry is kept rather than rejected. Its YearMonth
     * mapping comes from whatever adapter the Moshi instance provides.
     */
    private val yearMonthAdapter: JsonAdapter<YearMonth?> = moshi.adapter<YearMonth?>(YearMonth::class.java,
            emptySet(), "expires")

    /**
     * Example: {"id":"7","name":"c","default":true,"pan":"x"} yields a CardNM with null
     * bankNameAlias and expires. Dropping "pan" throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): RequisiteNM.CardNM {
        var id: String? = null
        var name: String? = null
        var bankNameAlias: BankName? = null
        var isDefault: Boolean? = null
        var pan: String? = null
        var expires: YearMonth? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                2 -> bankNameAlias = bankNameAdapter.fromJson(reader)
                3 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
                        "default", reader)

                4 -> pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan",
                        reader)

                5 -> expires = yearMonthAdapter.fromJson(reader)
                -1 -> { 
                    // Skipping both the name and the value keeps the reader aligned when the
                    // server sends fields not listed in options.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missingProperty checks run in argument order, so when several fields are absent,
        // only the first one in that order is reported.
        reader.endObject()
        return RequisiteNM.CardNM(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				name = name ?: throw Util.missingProperty("name", "name", reader),
                bankNameAlias = bankNameAlias,
				default = isDefault ?: throw Util.missingProperty("default", "default",
                        reader),
				pan = pan ?: throw Util.missingProperty("pan", "pan", reader),
                expires = expires
        )
    }

    /**
     * Throws on null instead of writing null. Nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RequisiteNM.CardNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("bankNameAlias")
        bankNameAdapter.toJson(writer, value_.bankNameAlias)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("pan")
        stringAdapter.toJson(writer, value_.pan)
        writer.name("expires")
        yearMonthAdapter.toJson(writer, value_.expires)
        writer.endObject()
    }

    /**
     * 21 + 18 + 1 = 40 characters, which is the exact length of the result.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RequisiteNM.CardNM").append(')')
        }
}
