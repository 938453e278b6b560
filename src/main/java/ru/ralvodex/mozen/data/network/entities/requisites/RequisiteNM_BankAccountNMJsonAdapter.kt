/*
 * Converts RequisiteNM.BankAccountNM to and from a JSON object through Moshi. fromJson reads the
 * object's names in a single pass. It matches each name to an index in the options table and hands
 * the value to one of four adapters, which are fetched from the Moshi instance once at
 * construction. Values are collected in nullable locals and validated only after endObject, so the
 * order of fields in the JSON does not matter. toJson writes all twelve properties in declaration
 * order and passes nulls to the nullable adapters. The adapter holds no state between calls apart
 * from these final fields.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.requisite.BankName

class RequisiteNM_BankAccountNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequisiteNM.BankAccountNM>() {

    /**
     * Each name's position is the branch number in fromJson's when. Reordering or inserting a name
     * here shifts every branch, so both places must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "default",
        "nonResident",
        "ownerFirstName",
        "ownerLastName",
        "ownerMiddleName",
        "accountNumber",
        "opf",
        "bic",
        "inn",
        "bankNameAlias")

    /**
     * One instance serves every required String field, and the "id" argument does not restrict it
     * to id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "default")

    /**
     * This adapter reads Strings just as stringAdapter does. The only difference is that callers
     * keep a null result instead of throwing unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "ownerMiddleName")

    /**
     * It is resolved from the Moshi instance, so how BankName maps to JSON depends on what that
     * instance has registered.
     */
    private val bankNameAdapter: JsonAdapter<BankName?> = moshi.adapter<BankName?>(BankName::class.java,
            emptySet(), "bankNameAlias")

    /**
     * Example: in {"id":"1","extra":5,...}, "extra" selects -1 and is skipped. A field given twice
     * keeps its last value. "inn":null leaves inn null. "bic":null throws unexpectedNull at once,
     * while a missing bic throws missingProperty only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): RequisiteNM.BankAccountNM {
        var id: String? = null
        var name: String? = null
        var isDefault: Boolean? = null
        var isNonResident: Boolean? = null
        var ownerFirstName: String? = null
        var ownerLastName: String? = null
        var ownerMiddleName: String? = null
        var accountNumber: String? = null
        var opf: String? = null
        var bic: String? = null
        var inn: String? = null
        var bankNameAlias: BankName? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                2 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
                        "default", reader)

                3 -> isNonResident = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonResident",
                        "nonResident", reader)

                4 -> ownerFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerFirstName",
                        "ownerFirstName", reader)

                5 -> ownerLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerLastName",
                        "ownerLastName", reader)

                6 -> ownerMiddleName = nullableStringAdapter.fromJson(reader)
                7 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                        "accountNumber", reader)

                8 -> opf = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opf", "opf",
                        reader)

                9 -> bic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bic", "bic",
                        reader)

                10 -> inn = nullableStringAdapter.fromJson(reader)
                11 -> bankNameAlias = bankNameAdapter.fromJson(reader)
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object closes, in constructor-argument order,
        // so the first absent one in that order is the one reported.
        reader.endObject()
        return RequisiteNM.BankAccountNM(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				name = name ?: throw Util.missingProperty("name", "name", reader),
				default = isDefault ?: throw Util.missingProperty("default", "default",
                        reader),
				nonResident = isNonResident ?: throw Util.missingProperty("nonResident",
                        "nonResident", reader),
				ownerFirstName = ownerFirstName ?: throw Util.missingProperty("ownerFirstName",
                        "ownerFirstName", reader),
				ownerLastName = ownerLastName ?: throw Util.missingProperty("ownerLastName",
                        "ownerLastName", reader),
                ownerMiddleName = ownerMiddleName,
				accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "accountNumber", reader),
				opf = opf ?: throw Util.missingProperty("opf", "opf", reader),
				bic = bic ?: throw Util.missingProperty("bic", "bic", reader),
                inn = inn,
                bankNameAlias = bankNameAlias
        )
    }

    /**
     * A null value throws rather than being written as JSON null, so nullable use depends on
     * wrapping the adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RequisiteNM.BankAccountNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always follows this fixed order, whatever the order in which the fields were
        // read.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("nonResident")
        booleanAdapter.toJson(writer, value_.nonResident)
        writer.name("ownerFirstName")
        stringAdapter.toJson(writer, value_.ownerFirstName)
        writer.name("ownerLastName")
        stringAdapter.toJson(writer, value_.ownerLastName)
        writer.name("ownerMiddleName")
        nullableStringAdapter.toJson(writer, value_.ownerMiddleName)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("opf")
        stringAdapter.toJson(writer, value_.opf)
        writer.name("bic")
        stringAdapter.toJson(writer, value_.bic)
        writer.name("inn")
        nullableStringAdapter.toJson(writer, value_.inn)
        writer.name("bankNameAlias")
        bankNameAdapter.toJson(writer, value_.bankNameAlias)
        writer.endObject()
    }

    /**
     * "GeneratedJsonAdapter(RequisiteNM.BankAccountNM)" is 21 + 25 + 1 = 47 characters, so the
     * builder never grows.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("RequisiteNM.BankAccountNM").append(')')
        }
}
