/*
 * Builds the Retrofit implementation of AuthorizedApi against the active server's base API URL,
 * using the injected Moshi and OkHttpClient. Its call adapter factory gets two functions: the
 * error converter, and a hook that hands each error to the global event interceptor.
 */
package ru.ralvodex.mozen.data.network

import com.squareup.moshi.Moshi
import javax.inject.Provider
import okhttp3.OkHttpClient
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.mozen.data.network.adapters.TryCallAdapterFactory
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource

class ApiProvider(private val moshi: Moshi,
                  private val httpClient: OkHttpClient,
                  private val errorConverter: ErrorConverter,
                  private val globalEventErrorInterceptor: GlobalEventSource.ErrorInterceptor,
                  private val serverConfiguration: ServerConfiguration) : Provider<AuthorizedApi> {

    override fun get(): AuthorizedApi {
        // Read on each get, but the binding provides a singleton, so the instance keeps the server
        // that was active when it was first created.
        val serverUrl = serverConfiguration.getActiveServer().baseApiUrl

        val retrofitBuilder = createRetrofitBuilder(moshi, httpClient, serverUrl)
        val tryCallAdapterFactory = TryCallAdapterFactory(
                errorConverter::convert,
                {
                    // The error, cast to AppError, is reported and then returned as is, so the
                    // interceptor only observes it and the value passed on is unchanged.
                    globalEventErrorInterceptor.interceptError(it as AppError)
                    it
                })
        retrofitBuilder.addCallAdapterFactory(tryCallAdapterFactory)
        val retrofit = retrofitBuilder.build()
        return retrofit.create(AuthorizedApi::class.java)
    }

}
