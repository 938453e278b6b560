package ru.ralvodex.mozen.data.network.util

import com.squareup.moshi.Moshi
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.base.preference.EncryptedAppPreference
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.entities.enter.AuthTokensNM
import ru.ralvodex.mozen.data.network.entities.enter.RefreshTokensRequestNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.data.network.interceptors.attachAccessToken
import ru.ralvodex.mozen.data.storage.entities.storage.AuthTokensSM
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import timber.log.Timber

/**
 * OkHttp calls this on 401 responses; returning null gives up and passes the 401 to the caller.
 */
class AppAuthenticator(
    val authPersistence: AuthTokenPersistence,
    val apiProvider: Provider<UnauthorizedApi>,
    val errorMapper: ErrorConverter.Mapper,
    val moshi: Moshi
) : Authenticator {

    // Synchronized so that 401 responses are handled one at a time
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val appError: AppError = response.toAppError(
            moshi = moshi,
            errorMapper  = errorMapper
        )
        val requestToAuthenticate = when {
            // Only an expired access token with unlocked storage leads to a refresh; any other 401
            // is left as it is.
            appError is NetworkError.ServerError.AuthError.AccessTokenExpired
                    && (authPersistence as AuthTokenPersistenceImpl).getLockState() == EncryptedAppPreference.LockState.Unlocked -> {
                // Retries with the token cached after updateTokens; if the refresh failed, the 401
                // is passed on (a RefreshTokenExpired answer has already led to the logout).
                if (!updateTokens(response)) return null
                response.request
                    .attachAccessToken(
                        authPersistence = authPersistence
                    )
            }
            else -> {
                Timber.d(appError, "Unsupported variant of 401 error encountered, leaving unhandled")
                null
            }
        }
        return requestToAuthenticate
    }

    /**
     * Returns true when the cached access token is fresh: refreshed here, or already by another
     * thread.
     */
    fun updateTokens(response: Response): Boolean {
        // Here we check whether the request token and current token are same
        // If they are not, the tokens were already refreshed and the update is skipped

        fun shouldSkipTokenUpdate(): Boolean {
            // Skips only when the failed request's X-Access-JWT lacks the current cached token,
            // meaning another thread has already refreshed it.
            val tokenAlreadyUpdated = response.request.let { requestToAuthenticate ->
                // The token header can be null
                val currentToken = (authPersistence as AuthTokenPersistenceImpl).cachedToken
                // Without a current token the update is never skipped
                currentToken != null
                        && requestToAuthenticate.header("X-Access-JWT")?.contains(currentToken) != true
            }
            return tokenAlreadyUpdated
        }

        if (shouldSkipTokenUpdate()) return true
        // Locks on the persistence object so that a refresh and token writes do not run at the
        // same time.
        synchronized(authPersistence) {
            val newTokens = (authPersistence as AuthTokenPersistenceImpl).run {
                // A locked store cannot be read or written, so the update is dropped without a
                // network call.
                if (getLockState() != EncryptedAppPreference.LockState.Unlocked) return false
                getTokens()
            } ?: return false
            (authPersistence as AuthTokenPersistenceImpl).apply {
                // The access token is kept only in memory, while the refresh token is persisted.
                cachedToken = newTokens.accessToken
                saveToken(newTokens.refreshToken)
            }
        }
        return true
    }

    fun getTokens(): AuthTokensSM? {
        Timber.d("authorization token expired, requesting new access token")
        val refreshToken = (authPersistence as AuthTokenPersistenceImpl).getToken()
        if (refreshToken == null) {
            Timber.w("token refresh failed: current refresh token is absent")
            return null
        }
        // Blocks the OkHttp thread because authenticate must return synchronously.
        val newTokens = runBlocking {
            val api = apiProvider.get()
            // Any Left result, such as a network or server error, becomes null here and the
            // refresh counts as failed.
            val networkTokens = api.refreshTokens(RefreshTokensRequestNM(refresh = refreshToken))
            (networkTokens as? Either.Right<AuthTokensNM>)?.value
        }
        return newTokens
            ?.let { newTokens ->
                if (newTokens.access.isNotBlank() && newTokens.refresh.isNotBlank()) {
                    AuthTokensSM(
                        accessToken = newTokens.access,
                        refreshToken = newTokens.refresh
                    )
                } else {
                    null
                }
            }
    }
}
