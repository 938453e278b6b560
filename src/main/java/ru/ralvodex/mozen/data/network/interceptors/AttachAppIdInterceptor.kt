/*
 * Adds the app id from the server configuration to every outgoing request as the X-App-ID header,
 * then hands the request on.
 */
package ru.ralvodex.mozen.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import ru.ralvodex.mozen.domain.entity.serverconfig.ServerConfig

class AttachAppIdInterceptor(
    val serverConfig: ServerConfig
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so any X-App-ID already on the request stays next to this one.
        val chainWithAttachedAppId = chain.request().newBuilder()
            .addHeader("X-App-ID", serverConfig.appId).build()
        return chain.proceed(chainWithAttachedAppId)
    }
}
