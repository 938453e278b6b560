/*
 * Builds the Retrofit implementation of UnauthorizedApi the same way the authorized API is built.
 * It uses the active server URL, the shared Moshi, the injected OkHttpClient, and a call adapter
 * factory wired to the error converter and the global event interceptor.
 */
package ru.ralvodex.mozen.data.network

import com.squareup.moshi.Moshi
import javax.inject.Provider
import okhttp3.OkHttpClient
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.mozen.data.network.adapters.TryCallAdapterFactory
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource

class UnauthorizedApiProvider(
        private val moshi: Moshi,
        private val httpClient: OkHttpClient,
        private val errorConverter: ErrorConverter,
        private val globalEventErrorInterceptor: GlobalEventSource.ErrorInterceptor,
        private val serverConfiguration: ServerConfiguration
) : Provider<UnauthorizedApi> {

    override fun get(): UnauthorizedApi {
        // Read only when the singleton is first created, so later server switches leave this
        // instance on the URL read then.
        val serverUrl = serverConfiguration.getActiveServer().baseApiUrl

        val retrofitBuilder = createRetrofitBuilder(
                moshi = moshi,
                client = httpClient,
                baseUrl = serverUrl)
        val tryCallAdapterFactory = TryCallAdapterFactory(
                errorConverter::convert,
                {
                    // Reports the error, cast to AppError, to the global event interceptor and
                    // returns it unchanged.
                    globalEventErrorInterceptor.interceptError(it as AppError)
                    it
                })
        retrofitBuilder.addCallAdapterFactory(tryCallAdapterFactory)
        val retrofit = retrofitBuilder.build()
        return retrofit.create(UnauthorizedApi::class.java)
    }

}
