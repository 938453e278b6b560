/*
 * Models the support FAQ payload: a required items list of entries, each holding four non-null
 * strings.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetSupportFaqNM(
    val items: List<FaqItemNM>
) {
    @JsonClass(generateAdapter = true)
    data class FaqItemNM(
        val title: String,
        val description: String,
        val icon: String,
        val url: String
    )
}
