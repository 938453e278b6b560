/*
 * Converts UpdateSubscriptionAdsNM to and from a JSON object with one adsSubscribe boolean. The
 * reading loop accepts the key in any position and skips unknown ones. It requires adsSubscribe to
 * be present and non-null before it builds the result. Writing always emits the single key.
 */
package ru.ralvodex.mozen.data.network.entities.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSubscriptionAdsNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateSubscriptionAdsNM>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "adsSubscribe"
    )

    /**
     * Uses the primitive boolean class; the !! holds because Kotlin's Boolean always has a
     * primitive Java counterpart.
     */
    private val adsSubscribeAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "adsSubscribe")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UpdateSubscriptionAdsNM").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateSubscriptionAdsNM {
        var adsSubscribe: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull instead of defaulting to false.
                0 -> adsSubscribe = adsSubscribeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adsSubscribe", "adsSubscribe", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A body like {} reaches this point with the local still null and throws missingProperty.
        val adsSubscribe1 = adsSubscribe ?: throw Util.missingProperty("adsSubscribe", "adsSubscribe",
                reader)
        return UpdateSubscriptionAdsNM(adsSubscribe1)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateSubscriptionAdsNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adsSubscribe")
        adsSubscribeAdapter.toJson(writer, value_.adsSubscribe)
        writer.endObject()
    }
}
