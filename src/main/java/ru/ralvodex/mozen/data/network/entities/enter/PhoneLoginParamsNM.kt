/*
 * Login request body holding only a required phone string.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneLoginParamsNM(val phone: String)
