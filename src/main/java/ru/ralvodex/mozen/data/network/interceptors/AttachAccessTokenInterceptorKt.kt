@file:JvmName("AttachAccessTokenInterceptorKt")

package ru.ralvodex.mozen.data.network.interceptors

import okhttp3.Request
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import timber.log.Timber

/**
 * Wrapper for crafting the token attaching code in one place, as it needed by
 * both [AttachAccessTokenInterceptor] and [AppAuthenticator]
 */
fun Request.attachAccessToken(authPersistence: AuthTokenPersistence): Request {
    // The cast throws ClassCastException for any other AuthTokenPersistence implementation.
    val authToken: String? = (authPersistence as AuthTokenPersistenceImpl).cachedToken
    val requestBuilder = newBuilder()
    if (authToken != null) {
        // Removing first keeps exactly one X-Access-JWT header when a retried request already
        // carries an old token.
        requestBuilder.removeHeader("X-Access-JWT")
        requestBuilder.addHeader("X-Access-JWT", authToken)
    } else {
        Timber.w("access token is empty, nothing to attach")
    }
    return requestBuilder.build()
}
