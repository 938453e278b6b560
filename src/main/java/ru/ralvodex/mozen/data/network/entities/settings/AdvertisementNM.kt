/*
 * Advertisement payload read from JSON: five required strings, each under its same-named key.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisementNM(
    val text: String,
    val image: String,
    val title: String,
    val buttonText: String,
    val url: String
)
