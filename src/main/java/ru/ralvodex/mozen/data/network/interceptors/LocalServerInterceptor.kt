package ru.ralvodex.mozen.data.network.interceptors

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the system property [PROPERTY] names a server (e.g. http://127.0.0.1:8080/), every request
 * goes there: scheme, host and port are replaced, path and query are kept. So the API, the CDN
 * files and Parse reach one local server while the hosts named in the code stay as they are.
 * Without the property requests are left alone.
 */
class LocalServerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(PROPERTY)?.toHttpUrl() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "mozen.server.url"
    }
}
