/*
 * Holds the sub and sid strings that Moshi reads from JSON; both are non-null.
 */
package ru.ralvodex.mozen.data.storage.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenData(val sub: String, val sid: String)
