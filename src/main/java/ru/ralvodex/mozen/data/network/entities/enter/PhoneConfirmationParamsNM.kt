/*
 * Confirmation request data: attemptId and code are required, while region and refId may be null
 * or left out.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneConfirmationParamsNM(
    val attemptId: String,
    val code: String,
    val region: String?,
    val refId: String?,
)
