/*
 * Converts SubscriptionAdsResultNM to and from a JSON object with the keys userId, adsSubscribe
 * and adsUpdatedAt. The constructor fetches one delegate adapter per field from the supplied Moshi
 * instance. fromJson gathers values into nullable locals while it walks the object in any key
 * order. It checks the required ones only after the object closes. toJson writes all three keys in
 * a fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import org.threeten.bp.LocalDateTime

class SubscriptionAdsResultNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionAdsResultNM>() {

    /**
     * selectName returns the index of a key in this list, so this order fixes the numbers matched
     * in fromJson's when, and a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userId",
            "adsSubscribe",
            "adsUpdatedAt")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    private val adsSubscribeAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "adsSubscribe")

    /**
     * Its result is stored without a null check, so a null from this delegate becomes a null
     * adsUpdatedAt instead of an error, unlike the other two fields.
     */
    private val adsUpdatedAtAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "adsUpdatedAt")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SubscriptionAdsResultNM").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionAdsResultNM {
        var userId: String? = null
        var adsSubscribe: Boolean? = null
        var adsUpdatedAt: LocalDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for userId throws here rather than at the missing-key
                // check below, and a repeated key simply overwrites the earlier value.
                0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> adsSubscribe = adsSubscribeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adsSubscribe", "adsSubscribe", reader)
                2 -> adsUpdatedAt = adsUpdatedAtAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys absent from the object leave their locals null and fail here, after the whole
        // object has been consumed; adsUpdatedAt has no such check and stays null when absent.
        val userId1 = userId ?: throw Util.missingProperty("userId", "userId", reader)
        val adsSubscribe1 = adsSubscribe ?: throw Util.missingProperty("adsSubscribe", "adsSubscribe", reader)
        return SubscriptionAdsResultNM(userId1, adsSubscribe1, adsUpdatedAt)
    }


    /**
     * Every key name is written, even when adsUpdatedAt is null, and how that null value appears
     * is left to its delegate and the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionAdsResultNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("adsSubscribe")
        adsSubscribeAdapter.toJson(writer, value_.adsSubscribe)
        writer.name("adsUpdatedAt")
        adsUpdatedAtAdapter.toJson(writer, value_.adsUpdatedAt)
        writer.endObject()
    }
}
