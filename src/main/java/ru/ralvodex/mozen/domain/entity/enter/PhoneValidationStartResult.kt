/*
 * Holds an OtpTransport value together with an attempt id string.
 */
package ru.ralvodex.mozen.domain.entity.enter

data class PhoneValidationStartResult(
        val otpTransport: OtpTransport,
        val attemptId: String,
)
