/*
 * Creates the AppAuthenticator that the authorized OkHttp client installs, giving it token
 * persistence, the error mapper, Moshi and UnauthorizedApi.
 */
package ru.ralvodex.mozen.data.network

import com.squareup.moshi.Moshi
import javax.inject.Provider
import okhttp3.Authenticator
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.data.network.util.AppAuthenticator
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence

class AuthenticatorProvider(
        private val authPersistence: AuthTokenPersistence,
        private val unauthorizedApi: Provider<UnauthorizedApi>,
        private val errorMapper: ErrorConverter.Mapper,
        private val moshi: Moshi
) : Provider<Authenticator> {

    override fun get(): Authenticator {
        // UnauthorizedApi is passed on as a Provider rather than resolved here; the singleton
        // binding makes this run once.
        return AppAuthenticator(authPersistence, unauthorizedApi, errorMapper, moshi)
    }

}
