/*
 * Body of one required string, serialized under the key name.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileEditParamsNM(
    val name: String
)
