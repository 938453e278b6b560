package ru.ralvodex.mozen.repository.auth.token

import ru.ralvodex.base.control.Either

/**
 * The access token lives in memory; the refresh token is stored encrypted under the PIN code.
 */
interface AuthTokenRepository {
    val accessToken: String?

    fun saveToken(accessToken: String)

    suspend fun saveRefreshToken(refreshToken: String)

    suspend fun protectWithPassword(password: String)

    suspend fun changePinCode(newPinCode: String): Either<Throwable, Unit>

    suspend fun checkPinCode(password: String): Either<Throwable, Unit>
}
