/*
 * Result of starting validation, holding two non-null strings, otpTransport and attemptId, which
 * Moshi handles through a class-specific adapter.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneValidationStartResultNM(
    val otpTransport: String,
    val attemptId: String,
)
