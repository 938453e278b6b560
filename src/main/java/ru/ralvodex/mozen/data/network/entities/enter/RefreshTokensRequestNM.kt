/*
 * Request body with one non-null refresh string, serialized through Moshi.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RefreshTokensRequestNM(
    val refresh: String
)
