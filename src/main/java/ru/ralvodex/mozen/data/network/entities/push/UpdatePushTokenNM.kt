/*
 * Carries one push token string, and Moshi maps it through UpdatePushTokenNMJsonAdapter.
 */
package ru.ralvodex.mozen.data.network.entities.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePushTokenNM(
    val pushToken: String
)
