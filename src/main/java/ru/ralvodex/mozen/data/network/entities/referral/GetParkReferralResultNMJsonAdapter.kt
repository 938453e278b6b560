/*
 * Converts GetParkReferralResultNM to and from a JSON object whose only known key, links, holds an
 * array of referral entries. Per-entry work goes to a list adapter that Moshi builds from the
 * parameterized List<ParkReferralNM> type, and that adapter uses the entry adapter for each
 * element. fromJson requires links to be present and non-null and skips unknown keys.
 */
package ru.ralvodex.mozen.data.network.entities.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetParkReferralResultNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetParkReferralResultNM>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "links"
    )

    /**
     * Built from a parameterized type because List<ParkReferralNM> loses its element type at
     * runtime, and a plain List class would not tell Moshi how to decode the elements.
     */
    private val linksAdapter: JsonAdapter<List<GetParkReferralResultNM.ParkReferralNM>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, GetParkReferralResultNM.ParkReferralNM::class.java),
                    emptySet(), "links")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetParkReferralResultNM").append(')')
    }

    override fun fromJson(reader: JsonReader): GetParkReferralResultNM {
        var links: List<GetParkReferralResultNM.ParkReferralNM>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list and passes; only null throws.
                0 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "links",
                        "links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"other":[]} skips the unknown key and throws here because links was never
        // seen.
        val links1 = links ?: throw Util.missingProperty("links", "links", reader)
        return GetParkReferralResultNM(links1)
    }

    override fun toJson(writer: JsonWriter, value_: GetParkReferralResultNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
