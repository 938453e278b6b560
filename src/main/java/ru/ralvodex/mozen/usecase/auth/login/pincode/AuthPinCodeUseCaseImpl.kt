/*
 * Logs in with a PIN code through the login repository and, only when the result is a Right
 * carrying tokens, saves the access and refresh tokens and then runs post-login effects with the
 * access token. The unchanged result is then passed through toLeftOrUnit.
 */
package ru.ralvodex.mozen.usecase.auth.login.pincode

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.toLeftOrUnit
import ru.ralvodex.mozen.domain.entity.auth.AuthTokens
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.usecase.auth.login.effector.PostLoginEffector

/**
 * Implementation of [AuthPinCodeUseCase].
 *
 * Call pin-code login, then on success save tokens and run post-login effects.
 */
class AuthPinCodeUseCaseImpl(
    val loginRepository: LoginRepository,
    private val postLoginEffector: PostLoginEffector,
    private val authTokenRepository: AuthTokenRepository,
    val globalEventSource: GlobalEventSource,
) : AuthPinCodeUseCase {

    override suspend fun loginWithPinCode(
        pinCode: String,
    ) = loginRepository.loginWithPinCode(pinCode)
        .also { result ->
            if (result.isRight()) {
                // The cast holds because isRight() was checked just above.
                val tokens: AuthTokens = (result as Either.Right<AuthTokens>).value
                // A failed login skips all three steps below.
                authTokenRepository.saveToken(tokens.accessToken)
                authTokenRepository.saveRefreshToken(tokens.refreshToken)
                // This runs after both tokens are saved.
                postLoginEffector.executeEffects(tokens.accessToken)
            }
        }
        .toLeftOrUnit()
}
