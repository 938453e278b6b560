/*
 * Builds the client bound as "unauthorized" from the shared builder as is. It has no access-token
 * interceptor and no authenticator, so OkHttp hands a 401 response back to the caller instead of
 * retrying it.
 */
package ru.ralvodex.mozen.data.network

import android.content.Context
import javax.inject.Provider
import okhttp3.OkHttpClient
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration

class UnauthorizedOkHttpClientProvider(
        private val languageProvider: Provider<LanguageNM>,
        private val deviceInfo: Provider<DeviceInfoNM>,
        private val serverConfiguration: ServerConfiguration,
        @ApplicationContext private val context: Context
) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        // Each get builds a new client; the singleton binding makes this run once.
        return createOkHttpClientBuilder(
                serverConfiguration = serverConfiguration,
                deviceInfo = deviceInfo,
                languageProvider = languageProvider,
                context = context).build()
    }
}
