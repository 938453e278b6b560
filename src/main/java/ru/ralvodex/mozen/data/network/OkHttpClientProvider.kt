/*
 * Builds the OkHttp client for calls that carry the stored access token. It starts from the shared
 * builder, then adds the token interceptor and the authenticator.
 */
package ru.ralvodex.mozen.data.network

import android.content.Context
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM
import ru.ralvodex.mozen.data.network.interceptors.AttachAccessTokenInterceptor
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence

class OkHttpClientProvider(
        private val languageProvider: Provider<LanguageNM>,
        private val authTokenPersistence: AuthTokenPersistence,
        private val serverConfiguration: ServerConfiguration,
        private val authenticator: Authenticator,
        private val deviceInfo: Provider<DeviceInfoNM>,
        @ApplicationContext private val context: Context
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        // The token interceptor is appended after the shared chain, so it runs after the logging
        // and Chuck interceptors.
        val builder = createOkHttpClientBuilder(
                languageProvider = languageProvider,
                deviceInfo = deviceInfo,
                serverConfiguration = serverConfiguration,
                context = context)
                .addInterceptor(AttachAccessTokenInterceptor(authTokenPersistence))

        // OkHttp asks this authenticator for a retry request whenever a response comes back with
        // status 401.
        builder.authenticator(authenticator)
        return builder.build()
    }

}
