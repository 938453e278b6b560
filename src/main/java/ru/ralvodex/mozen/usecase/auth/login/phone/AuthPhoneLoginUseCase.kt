/*
 * Exposes the current phone number and OTP transport as flows beside suspend steps that return
 * Either with the Throwable on the left; setPinCodeProtection is typed Either.Right, so it has no
 * failure value.
 */
package ru.ralvodex.mozen.usecase.auth.login.phone

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.enter.OtpTransport

/**
 * Contract for phone login; the implementation is created by its Toothpick factory.
 */
interface AuthPhoneLoginUseCase {
    val otpTransport: Flow<OtpTransport?>
    val phoneNumber: Flow<String>

    suspend fun updatePhoneNumber(phoneNumber: String)
    suspend fun resendOtp(): Either<Throwable, Unit>
    suspend fun login(phoneNumber: String): Either<Throwable, Unit>
    suspend fun confirmLogin(code: String): Either<Throwable, Unit>
    suspend fun setPinCodeProtection(password: String): Either.Right<Unit>
}
