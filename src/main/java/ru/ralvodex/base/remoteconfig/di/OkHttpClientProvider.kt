/*
 * Builds an OkHttp client builder with two-second connect and read timeouts and a logging
 * interceptor that sends its output to Timber.
 */
package ru.ralvodex.base.remoteconfig.di

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.ralvodex.base.core.annotations.ApplicationContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

class OkHttpClientProvider @Inject constructor(
    @ApplicationContext context: Context
) : Provider<OkHttpClient.Builder> {

    override fun get(): OkHttpClient.Builder {
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp")
                Timber.d(message)
            }
        })
        // BASIC logs only request and response summary lines, without headers or bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // The builder is returned unbuilt, so the receiver can still change settings before
        // calling build.
        return OkHttpClient.Builder()
            .connectTimeout(2000L, TimeUnit.MILLISECONDS)
            .readTimeout(2000L, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
    }
}
