/*
 * Reads and writes UpdatePushTokenNM as a JSON object holding a single pushToken string. fromJson
 * walks every key, keeps pushToken and skips anything else. It builds the object only after
 * endObject has consumed the whole object. toJson rejects a null value and emits the one key.
 */
package ru.ralvodex.mozen.data.network.entities.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePushTokenNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatePushTokenNM>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "pushToken"
    )

    private val pushTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "pushToken")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdatePushTokenNM").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdatePushTokenNM {
        var pushToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value fails at once, while a key that is missing entirely fails
                // later at the missingProperty check.
                0 -> pushToken = pushTokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                        "pushToken",
                        "pushToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"other":1} skips the unknown key, leaves pushToken null and throws here.
        val pushToken1 = pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader)
        return UpdatePushTokenNM(pushToken1)
    }

    /**
     * Null input throws, so callers that must write a nullable value need nullSafe(), as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePushTokenNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushToken")
        pushTokenAdapter.toJson(writer, value_.pushToken)
        writer.endObject()
    }
}
