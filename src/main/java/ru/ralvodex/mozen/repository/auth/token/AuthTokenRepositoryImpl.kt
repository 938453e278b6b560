/*
 * Splits token handling between an in-memory access token and persisted storage. The access token
 * is only the cachedToken field, so it is lost when the process ends. The refresh token and pin
 * operations go to storage on Dispatchers.IO. Each access to persistence casts to
 * AuthTokenPersistenceImpl, so any other implementation throws ClassCastException.
 */
package ru.ralvodex.mozen.repository.auth.token

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.catching
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl

class AuthTokenRepositoryImpl(
  private val authTokenPersistence: AuthTokenPersistence
) : AuthTokenRepository {
  // The access token and the encrypted preference live on the Android implementation.
  private val persistence get() = authTokenPersistence as AuthTokenPersistenceImpl

  /**
   * This becomes null once LogoutRepositoryImpl's logout or finishSession clears cachedToken.
   */
  override val accessToken: String? get() = persistence.cachedToken

  override fun saveToken(accessToken: String) {
    persistence.cachedToken = accessToken
  }

  override suspend fun saveRefreshToken(refreshToken: String) = withContext(Dispatchers.IO) {
    authTokenPersistence.saveToken(refreshToken)
  }

  /**
   * Not wrapped in catching, so failures are thrown to the caller.
   */
  override suspend fun protectWithPassword(password: String) = withContext(Dispatchers.IO) {
    persistence.encryptedPreference.protectWithPassword(password)
  }

  override suspend fun changePinCode(newPinCode: String) = withContext(Dispatchers.IO) {
    catching {
      persistence.encryptedPreference.changePassword(newPinCode)
    }
  }

  /**
   * catching returns a failure as a value instead of throwing it, as in changePinCode.
   */
  override suspend fun checkPinCode(password: String) = withContext(Dispatchers.IO) {
    catching {
      persistence.encryptedPreference
        .checkPassword(password)
    }
  }
}
