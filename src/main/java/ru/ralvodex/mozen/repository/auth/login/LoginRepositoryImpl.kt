/*
 * Runs phone sign-in and PIN re-entry behind LoginRepository, joining network calls with local
 * persistence. A phone login starts with login, which returns an attempt id and an OTP channel.
 * confirmLogin then sends that id with the received code to get access and refresh tokens; both
 * calls clear the local database only after the server succeeds. loginWithPinCode first unlocks
 * the encrypted token store with the PIN, then trades the stored refresh token for a new pair. The
 * failed-PIN counter lives in LoginPersistence, so it carries over between loginWithPinCode calls.
 */
package ru.ralvodex.mozen.repository.auth.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.tryCatching
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.entities.enter.PhoneConfirmationParamsNM
import ru.ralvodex.mozen.data.network.entities.enter.PhoneLoginParamsNM
import ru.ralvodex.mozen.data.network.entities.enter.RefreshTokensRequestNM
import ru.ralvodex.mozen.domain.entity.auth.AuthTokens
import ru.ralvodex.mozen.domain.entity.enter.OtpTransport
import ru.ralvodex.mozen.domain.entity.enter.PhoneValidationStartResult
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckAttemptsExceededException
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckFailedException
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence
import ru.ralvodex.mozen.persistence.auth.login.LoginPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import ru.ralvodex.mozen.persistence.cleaner.DatabaseCleaner
import timber.log.Timber

class LoginRepositoryImpl(
        private val unauthorizedApi: UnauthorizedApi,
        private val loginPersistence: LoginPersistence,
        private val authTokenPersistence: AuthTokenPersistence,
        private val databaseCleaner: DatabaseCleaner,
        private val fingerprintPersistence: FingerprintPersistence
) : LoginRepository {

    /**
     * The persistence reads and writes in these wrappers run on Dispatchers.IO, so callers may
     * invoke them from the main thread.
     */
    override suspend fun onPrivacyPolicyShown(): Boolean =
            withContext(Dispatchers.IO) {
                loginPersistence.getOnPrivacyPolicyShown()
            }

    override suspend fun pinCodeEnabled(): Boolean =
            withContext(Dispatchers.IO) {
                loginPersistence.getPinCodeEnabled()
            }

    override suspend fun savePrivacyPolicyShown() {
        withContext(Dispatchers.IO) {
            loginPersistence.savePrivacyPolicyShown()
        }
    }

    override suspend fun onboardingShown(): Boolean =
            withContext(Dispatchers.IO) {
                loginPersistence.getOnboardingShown()
            }

    override suspend fun saveFirstEnterShown() {
        withContext(Dispatchers.IO) {
            loginPersistence.saveFirstEnterShown()
        }
    }

    override suspend fun saveEncryptedPinCode(encryptedPinCode: String) {
        withContext(Dispatchers.IO) {
            fingerprintPersistence.setEncryptedPinCode(encryptedPinCode)
        }
    }

    override suspend fun getEncryptedPinCode(): String? =
            withContext(Dispatchers.IO) {
                fingerprintPersistence.getEncryptedPinCode()
            }

    override suspend fun deleteEncryptedPinCode() {
        withContext(Dispatchers.IO) {
            fingerprintPersistence.clearPinCode()
        }
    }

    override suspend fun login(phone: String): Either<Throwable, PhoneValidationStartResult> {
        return when (val it = unauthorizedApi.startPhoneLogin(PhoneLoginParamsNM(phone = phone))) {
            is Either.Left -> Either.Left(it.value)
            is Either.Right -> {
                // Only the exact string "call" selects OtpTransport.CALL; any other value from the
                // server falls back to SMS.
                Either.Right(PhoneValidationStartResult(
                        if (it.value.otpTransport == "call") OtpTransport.CALL else OtpTransport.SMS,
                        it.value.attemptId
                ))
            }
        }.also {
            // The database is wiped only after the server accepts the phone number; a failed
            // request leaves local data untouched.
            if (it.isRight()) databaseCleaner.clearDatabase()
        }
    }

    override suspend fun loginWithPinCode(password: String): Either<Throwable, AuthTokens> {
        // Unlocking must come first, because the refresh token read below is taken from the
        // unlocked store; a Left here (wrong PIN or too many attempts) is returned unchanged.
        val unlockResult = tryUnlockAuthTokenPersistence(password)
        if (unlockResult is Either.Left) return unlockResult
        // If the store unlocked but holds no refresh token, this throws IllegalStateException
        // instead of returning a Left.
        val refreshToken = authTokenPersistence.token
                ?: error("wtf refresh token is null")
        val refreshTokensResult = unauthorizedApi.refreshTokens(RefreshTokensRequestNM(refresh = refreshToken))
        val authTokensEither = when (refreshTokensResult) {
            is Either.Left -> Either.Left(refreshTokensResult.value)
            is Either.Right -> Either.Right(AuthTokens(
                    accessToken = refreshTokensResult.value.access,
                    refreshToken = refreshTokensResult.value.refresh
            ))
        }
        // On any refresh failure the secret keys in the token store are cleared, while the
        // failed-PIN counter, already reset by the successful unlock, stays reset.
        if (authTokensEither is Either.Left) {
            authTokenPersistence.clearSecretKeys()
        }
        return authTokensEither
    }

    override suspend fun confirmLogin(attemptId: String, code: String, refId: String?): Either<Throwable, AuthTokens> {
        return when (val it = unauthorizedApi.confirmPhoneLogin(PhoneConfirmationParamsNM(
                attemptId = attemptId,
                code = code,
                region = null,
                refId = refId
        ))) {
            is Either.Left -> Either.Left(it.value)
            is Either.Right -> Either.Right(AuthTokens(
                    accessToken = it.value.access,
                    refreshToken = it.value.refresh
            ))
        }.also {
            // As in login, local data is cleared only after a successful confirmation, before the
            // new tokens reach the caller.
            if (it.isRight()) databaseCleaner.clearDatabase()
        }
    }

    // Counts failed unlock attempts; after the third failure the stored tokens are wiped.
    private suspend fun tryUnlockAuthTokenPersistence(password: String): Either<Throwable, Unit> {
        // Any exception thrown by the unlock, such as the one raised for a wrong password, comes
        // back as a Left instead of propagating.
        val decryptTokenResult = tryCatching { (authTokenPersistence as AuthTokenPersistenceImpl).encryptedPreference.unlock(password) }
        // A successful unlock resets the failure counter, so only consecutive wrong PINs count
        // toward the limit.
        if (decryptTokenResult !is Either.Left) {
            loginPersistence.resetPinCodeHint()
            return decryptTokenResult
        }
        Timber.tag("TryUnlockAuthToken").e(decryptTokenResult.value)

        // The limit is checked before incrementing. Starting from zero, the first three wrong PINs
        // raise the counter to 1, 2 and 3. The fourth finds 3, clears all token data, resets the
        // counter and reports that attempts are exceeded.
        return if (loginPersistence.getPinCodeHint() >= 3) {
            authTokenPersistence.clearAll()
            loginPersistence.resetPinCodeHint()
            // The exception carries the cause of the unlock failure, not the failure itself.
            Either.Left(PinCodeCheckAttemptsExceededException(null, decryptTokenResult.value.cause, null))
        } else {
            // The remaining count is computed after incrementing: when the counter goes from 0 to
            // 1 it reports 3 - 1 + 1 = 3, then 2, then 1 on the third consecutive failure.
            loginPersistence.incrementPinCodeHint()
            Either.Left(PinCodeCheckFailedException(
                    3 - loginPersistence.getPinCodeHint() + 1,
                    decryptTokenResult.value.cause))
        }
    }
}
