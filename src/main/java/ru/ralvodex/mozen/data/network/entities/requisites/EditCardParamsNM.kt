/*
 * Card name and default flag; both are required and non-null.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditCardParamsNM(
    val name: String,
    val default: Boolean
)
