/*
 * Holds one string-to-string map, read and written under the key meta.
 */
package ru.ralvodex.mozen.data.network.entities.meta

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMetaNM(
    val meta: Map<String, String>
)
