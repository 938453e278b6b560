/*
 * Wraps one required action string, sent as a one-key JSON object.
 */
package ru.ralvodex.mozen.data.network.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDeleteActionParamsNM(val action: String)
