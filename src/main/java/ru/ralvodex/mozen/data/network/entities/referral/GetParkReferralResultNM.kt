/*
 * Models a response holding a non-null list of referral entries, where each entry has required
 * strings and an optional parkIds list. Moshi maps the outer and nested types through their
 * matching adapter classes.
 */
package ru.ralvodex.mozen.data.network.entities.referral

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetParkReferralResultNM(
    val links: List<ParkReferralNM>
) {
    @JsonClass(generateAdapter = true)
    data class ParkReferralNM(
        val parkInn: String,
        val parkIds: List<String>?,
        val aggregatorType: String,
        val title: String,
        val shortDescription: String,
        val fullDescription: String,
        val shortLegalName: String,
        val buttonText: String,
        val referralLink: String
    )
}
