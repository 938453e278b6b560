/*
 * Converts ProfileDeleteActionParamsNM to and from a JSON object whose only recognised key is
 * action. Reading matches names against a prepared options table, keeps the last action value
 * seen, skips any other key, and fails if action is null or absent. Writing always emits the
 * single action field.
 */
package ru.ralvodex.mozen.data.network.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileDeleteActionParamsNMJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProfileDeleteActionParamsNM>() {
    /**
     * selectName returns 0 for action and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(), "action"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ProfileDeleteActionParamsNM)"

    override fun fromJson(reader: JsonReader): ProfileDeleteActionParamsNM {
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action", "action", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing action key leaves the local null, so the failure happens here rather than
        // producing an object without an action.
        return ProfileDeleteActionParamsNM(
                action = action ?: throw Util.missingProperty("action", "action", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDeleteActionParamsNM?) {
        // A null value is rejected; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
