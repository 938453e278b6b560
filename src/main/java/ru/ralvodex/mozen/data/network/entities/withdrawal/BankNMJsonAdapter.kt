/*
 * Converts a bank record between a JSON object and a BankNM value, using String adapters obtained
 * from Moshi once, when the adapter is built. fromJson reads the keys in any order into nullable
 * locals and skips keys it does not know. It checks the required fields only after the object is
 * closed. toJson writes memberId, name and nameRus in that fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BankNMJsonAdapter(moshi: Moshi) : JsonAdapter<BankNM>() {
    /**
     * The position of each name here is the index that fromJson's when branches test: 0 for
     * memberId, 1 for name and 2 for nameRus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memberId", "name", "nameRus")

    private val memberIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "memberId")

    /**
     * Because this adapter's type is nullable, a JSON null under "name" is kept as null and does
     * not fail.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): BankNM {
        reader.beginObject()
        var memberId: String? = null
        var name: String? = null
        var nameRus: String? = null

        // If a key appears more than once, each occurrence overwrites the local, so the last value
        // read wins.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    memberId = memberIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "memberId", "memberId", reader)
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                }
                2 -> {
                    nameRus = memberIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nameRus", "nameRus", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here. For example, {"memberId":"a","nameRus":"b"} gives
        // name = null, while an object without memberId fails on memberId before nameRus is
        // checked.
        return BankNM(
                memberId = memberId ?: throw Util.missingProperty("memberId","memberId",
                        reader),
                name = name,
                nameRus = nameRus ?: throw Util.missingProperty("nameRus", "nameRus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BankNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write"
                    + " nullable values.")
        }
        writer.beginObject()
        writer.name("memberId")
        memberIdAdapter.toJson(writer, value.memberId)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("nameRus")
        // nameRus goes through the same non-null String adapter as memberId.
        memberIdAdapter.toJson(writer, value.nameRus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BankNM)"
    }
}
