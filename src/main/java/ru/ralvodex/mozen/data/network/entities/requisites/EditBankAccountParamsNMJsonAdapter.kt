/*
 * Reads and writes EditBankAccountParamsNM as a JSON object with eight keys. Properties of equal
 * type share one delegate: nameAdapter serves both nullable strings, stringAdapter the five
 * required strings, and defaultAdapter the flag. fromJson accepts keys in any order and skips
 * unknown ones, holding values in nullable locals until the object closes. It then throws for any
 * required key that never appeared, while an explicit null in a required key fails as soon as it
 * is read. toJson passes the eight properties to their delegates in declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditBankAccountParamsNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditBankAccountParamsNM>() {
    /**
     * Indices 0 to 7 from selectName follow this list and pick the when branches in fromJson, so
     * both must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "inn", "ownerFirstName", "ownerLastName",
        "ownerMiddleName", "accountNumber", "bic", "default")

    /**
     * Shared by name and ownerMiddleName, the two properties allowed to be null.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * "inn" is only the field name given to the lookup; this one instance also decodes
     * ownerFirstName, ownerLastName, accountNumber and bic.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "inn")

    private val defaultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "default")

    override fun fromJson(reader: JsonReader): EditBankAccountParamsNM {
        var name: String? = null
        var inn: String? = null
        var ownerFirstName: String? = null
        var ownerLastName: String? = null
        var ownerMiddleName: String? = null
        var accountNumber: String? = null
        var bic: String? = null
        var default: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unrecognized key, whose name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null or repeated name is accepted; the last value read wins.
                0 -> name = nameAdapter.fromJson(reader)
                // Required strings reject an explicit null right away through unexpectedNull.
                1 -> inn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inn", "inn", reader)
                2 -> ownerFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerFirstName",
                    "ownerFirstName", reader)
                3 -> ownerLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerLastName",
                    "ownerLastName", reader)
                // Like name, a null middle name is stored without error.
                4 -> ownerMiddleName = nameAdapter.fromJson(reader)
                5 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                    "accountNumber", reader)
                6 -> bic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bic", "bic", reader)
                7 -> default = defaultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default",
                    reader)
            }
        }
        reader.endObject()
        // Any required local still null means its key never appeared; e.g. an object with all keys
        // except bic throws missingProperty for bic.
        return EditBankAccountParamsNM(
            name = name,
            inn = inn ?: throw Util.missingProperty("inn", "inn", reader),
            ownerFirstName = ownerFirstName ?: throw Util.missingProperty("ownerFirstName", "ownerFirstName",
                    reader),
            ownerLastName = ownerLastName ?: throw Util.missingProperty("ownerLastName", "ownerLastName", reader),
            ownerMiddleName = ownerMiddleName,
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
            bic = bic ?: throw Util.missingProperty("bic", "bic", reader),
            default = default ?: throw Util.missingProperty("default", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditBankAccountParamsNM?) {
        if (value_ == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("inn")
        this.stringAdapter.toJson(writer, value_.inn)
        writer.name("ownerFirstName")
        this.stringAdapter.toJson(writer, value_.ownerFirstName)
        writer.name("ownerLastName")
        this.stringAdapter.toJson(writer, value_.ownerLastName)
        writer.name("ownerMiddleName")
        // A null ownerMiddleName goes through nameAdapter, which accepts null, whereas
        // stringAdapter is only given non-null values.
        this.nameAdapter.toJson(writer, value_.ownerMiddleName)
        writer.name("accountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("bic")
        this.stringAdapter.toJson(writer, value_.bic)
        writer.name("default")
        this.defaultAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 matches the text length: 20 + 1 + 23 ("EditBankAccountParamsNM") + 1.
        return buildString(45) {
            append("GeneratedJsonAdapter")
            append("(")
            append("EditBankAccountParamsNM")
            append(")")
        }
    }
}
