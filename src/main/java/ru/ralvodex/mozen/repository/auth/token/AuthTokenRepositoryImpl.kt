package ru.ralvodex.mozen.repository.auth.token

import ru.ralvodex.base.control.catching
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence

class AuthTokenRepositoryImpl(
  private val authTokenPersistence: AuthTokenPersistence
) : AuthTokenRepository {
  /**
   * catching wraps failures of changing the password into the returned result instead of throwing.
   */
  override suspend fun changePinCode(newPassword: String) = catching {
    authTokenPersistence.encryptedPreference.changePassword(newPassword)
  }

  /**
   * Returns through catching, so a failed check surfaces in the result rather than as an
   * exception.
   */
  override suspend fun checkPinCode(password: String) = catching {
    authTokenPersistence.encryptedPreference
      .checkPassword(password)
  }
}
