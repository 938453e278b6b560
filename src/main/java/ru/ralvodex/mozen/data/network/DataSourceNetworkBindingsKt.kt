/*
 * Shared builders for both network stacks. createOkHttpClientBuilder sets timeouts, the common
 * interceptor chain and manifest-based trust settings. createRetrofitBuilder joins a Moshi
 * converter, a built client and a base URL. Providers call the first, may append their own
 * interceptors, build the client, then pass it to the second.
 */
@file:JvmName("DataSourceNetworkBindingsKt")

package ru.ralvodex.mozen.data.network

import android.content.Context
import com.commonsware.cwac.netsecurity.OkHttp3Integrator
import com.commonsware.cwac.netsecurity.TrustManagerBuilder
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.mozen.data.network.interceptors.AttachAppIdInterceptor
import ru.ralvodex.mozen.data.network.interceptors.AttachCoordinateInterceptor
import ru.ralvodex.mozen.data.network.interceptors.AttachDeviceInfoInterceptor
import ru.ralvodex.mozen.data.network.interceptors.AttachLanguageInterceptor
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration
import timber.log.Timber

fun createOkHttpClientBuilder(languageProvider: Provider<LanguageNM>,
                              deviceInfo: Provider<DeviceInfoNM>,
                              serverConfiguration: ServerConfiguration,
                              context: Context): OkHttpClient.Builder {
    // Logs through Timber under the tag "OkHttp"; BASIC level writes only the request and response
    // lines, not headers or bodies.
    val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

    // Each timeout is 60 seconds. Interceptors run in the order they are added, so
    // LocalServerInterceptor sees a request first and ChuckInterceptor last, and anything a caller
    // appends later runs after ChuckInterceptor. The active server is read once here for
    // AttachAppIdInterceptor.
    val builder = OkHttpClient.Builder()
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .addInterceptor(LocalServerInterceptor())
            .addInterceptor(AttachAppIdInterceptor(serverConfiguration.getActiveServer()))
            .addInterceptor(AttachLanguageInterceptor(languageProvider))
            .addInterceptor(AttachDeviceInfoInterceptor(deviceInfo))
            .addInterceptor(AttachCoordinateInterceptor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(ChuckInterceptor(context))

    // Applies the trust configuration declared in the app manifest to this builder's connections.
    OkHttp3Integrator.applyTo(TrustManagerBuilder().withManifestConfig(context), builder)
    return builder
}

fun createRetrofitBuilder(moshi: Moshi, client: OkHttpClient, baseUrl: String): Retrofit.Builder {
    // Retrofit needs a base URL that ends in a slash, so one is appended: a base of .../api
    // becomes .../api/.
    return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl("$baseUrl/")
}
