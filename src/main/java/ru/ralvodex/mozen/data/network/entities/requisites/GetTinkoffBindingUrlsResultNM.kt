/*
 * Holds three required URL strings read from a JSON object: successUrl, paymentUrl and failUrl.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTinkoffBindingUrlsResultNM(
    @Json(name = "successUrl") val successUrl: String,
    @Json(name = "paymentUrl") val paymentUrl: String,
    @Json(name = "failUrl") val failUrl: String
)
