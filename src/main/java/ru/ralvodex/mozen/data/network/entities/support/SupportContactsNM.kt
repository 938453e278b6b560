/*
 * Wraps a required list of support contacts under the contacts key.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportContactsNM(
    val contacts: List<SupportContactNM>
)
