/*
 * Models the support questions payload: a required items list whose entries carry a title and url.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetSupportQuestionsNM(
    val items: List<FaqItemNM>
) {
    @JsonClass(generateAdapter = true)
    data class FaqItemNM(
        val title: String,
        val url: String
    )
}
