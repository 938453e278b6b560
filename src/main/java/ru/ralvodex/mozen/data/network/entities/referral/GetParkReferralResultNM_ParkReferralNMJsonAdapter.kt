/*
 * Converts a single ParkReferralNM entry to and from a JSON object with nine keys. Eight of them
 * are required strings that share one String adapter. parkIds uses a separate list adapter and is
 * the only field that may be null or absent. fromJson fills nullable locals in whatever order the
 * keys arrive, checks the required ones after endObject, and calls the constructor in declaration
 * order. toJson writes all nine keys in the order of the options list.
 */
package ru.ralvodex.mozen.data.network.entities.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetParkReferralResultNM_ParkReferralNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetParkReferralResultNM.ParkReferralNM>() {

    /**
     * selectName returns 0 for parkInn up to 8 for referralLink, and the when branches in fromJson
     * rely on exactly this order, so inserting a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "parkInn",
            "parkIds",
            "aggregatorType",
            "title",
            "shortDescription",
            "fullDescription",
            "shortLegalName",
            "buttonText",
            "referralLink")

    /**
     * One delegate serves all eight String fields; the "parkInn" name given to moshi.adapter does
     * not restrict which field it decodes.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "parkInn")

    /**
     * Declared with a nullable List<String> type, which matches parkIds being the one optional
     * field.
     */
    private val parkIdsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "parkIds")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("GetParkReferralResultNM.ParkReferralNM").append(')')
    }

    /**
     * Example: {"parkInn":"1","parkIds":null,...} with the other seven strings set builds an entry
     * whose parkIds is null, while the same input with "title":null throws in the title branch.
     */
    override fun fromJson(reader: JsonReader): GetParkReferralResultNM.ParkReferralNM {
        var parkInn: String? = null
        var parkIds: List<String>? = null
        var aggregatorType: String? = null
        var title: String? = null
        var shortDescription: String? = null
        var fullDescription: String? = null
        var shortLegalName: String? = null
        var buttonText: String? = null
        var referralLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parkInn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkInn", "parkInn",
                        reader)
                // There is no null check, so both an explicit null and an absent parkIds leave the
                // field null.
                1 -> parkIds = parkIdsAdapter.fromJson(reader)
                2 -> aggregatorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "aggregatorType", "aggregatorType", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortDescription", "shortDescription",
                        reader)
                5 -> fullDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fullDescription",
                        "fullDescription", reader)
                6 -> shortLegalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortLegalName",
                        "shortLegalName", reader)
                7 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
                        "buttonText", reader)
                8 -> referralLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "referralLink", "referralLink", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks catch only keys that were never seen, because a key seen with a null value
        // has already thrown inside the loop.
        val parkInn1 = parkInn ?: throw Util.missingProperty("parkInn", "parkInn", reader)
        val aggregatorType1 = aggregatorType
                ?: throw Util.missingProperty("aggregatorType", "aggregatorType", reader)
        val title1 = title ?: throw Util.missingProperty("title", "title", reader)
        val shortDescription1 = shortDescription
                ?: throw Util.missingProperty("shortDescription", "shortDescription", reader)
        val fullDescription1 = fullDescription
                ?: throw Util.missingProperty("fullDescription", "fullDescription", reader)
        val shortLegalName1 = shortLegalName
                ?: throw Util.missingProperty("shortLegalName", "shortLegalName", reader)
        val buttonText1 = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader)
        val referralLink1 = referralLink
                ?: throw Util.missingProperty("referralLink", "referralLink", reader)
        // Arguments are positional and must follow the constructor's parameter order, with parkIds
        // second.
        return GetParkReferralResultNM.ParkReferralNM(
                parkInn1,
                parkIds,
                aggregatorType1,
                title1,
                shortDescription1,
                fullDescription1,
                shortLegalName1,
                buttonText1,
                referralLink1
        )
    }

    /**
     * Writes keys in the same order as the options list, including parkIds when it is null, and
     * how that null appears then depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetParkReferralResultNM.ParkReferralNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parkInn")
        stringAdapter.toJson(writer, value_.parkInn)
        writer.name("parkIds")
        parkIdsAdapter.toJson(writer, value_.parkIds)
        writer.name("aggregatorType")
        stringAdapter.toJson(writer, value_.aggregatorType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("fullDescription")
        stringAdapter.toJson(writer, value_.fullDescription)
        writer.name("shortLegalName")
        stringAdapter.toJson(writer, value_.shortLegalName)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("referralLink")
        stringAdapter.toJson(writer, value_.referralLink)
        writer.endObject()
    }
}
