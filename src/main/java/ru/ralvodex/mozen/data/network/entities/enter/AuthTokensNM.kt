/*
 * Pair of access and refresh token strings, both required when read from JSON.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthTokensNM(val access: String, val refresh: String)
