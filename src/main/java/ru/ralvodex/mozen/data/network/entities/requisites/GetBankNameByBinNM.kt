/*
 * Holds the bankName string from a JSON object; it may be null.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBankNameByBinNM(
    @Json(name = "bankName") val bankName: String?
)
