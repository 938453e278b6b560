/*
 * Reads and writes the wrapper around the bank list. fromJson looks only for "members", hands its
 * value to a List<BankNM> adapter obtained from Moshi and skips any other key. toJson writes that
 * single key back.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetBanksNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetBanksNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("members")

    /**
     * The parameterized List<BankNM> type makes Moshi return a list adapter that decodes each
     * element with the BankNM adapter it resolves.
     */
    private val membersAdapter: JsonAdapter<List<BankNM>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BankNM::class.java), emptySet(),
            "members")

    override fun fromJson(reader: JsonReader): GetBanksNM {
        reader.beginObject()
        var members: List<BankNM>? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "members" key replaces the list read earlier, so only the last
                    // one is kept.
                    members = membersAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No field is required: for {} or an object without "members", the loop leaves members
        // null and the result holds a null list without an error.
        return GetBanksNM(
                members = members
        )
    }

    override fun toJson(writer: JsonWriter, value: GetBanksNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write"
                    + " nullable values.")
        }
        writer.beginObject()
        writer.name("members")
        membersAdapter.toJson(writer, value.members)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetBanksNM)"
    }
}
