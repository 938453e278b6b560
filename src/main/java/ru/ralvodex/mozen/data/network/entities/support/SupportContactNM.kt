/*
 * Holds one support contact with a required title and optional phone and email.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportContactNM(
    val title: String,
    val phone: String?,
    val email: String?
)
