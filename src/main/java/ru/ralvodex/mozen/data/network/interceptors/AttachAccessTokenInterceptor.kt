/*
 * Adds the cached access token to each outgoing request through attachAccessToken, then sends the
 * rebuilt request on down the OkHttp chain; with no cached token the request goes without the
 * header.
 */
package ru.ralvodex.mozen.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence

class AttachAccessTokenInterceptor(
    val authTokenPersistence: AuthTokenPersistence
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chainWithAttachedToken = chain.request().attachAccessToken(authTokenPersistence)
        return chain.proceed(chainWithAttachedToken)
    }
}
