/*
 * Sets the Accept-Language header on each outgoing request from the language the provider returns
 * when the request is sent.
 */
package ru.ralvodex.mozen.data.network.interceptors

import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM

class AttachLanguageInterceptor(
    val languageProvider: Provider<LanguageNM>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chainWithAttachedToken = chain.request().newBuilder().apply {
            val language = languageProvider.get()
            // The header carries the provider's code as it is, with no quality weights or fallback
            // languages added.
            addHeader("Accept-Language", language.code)
        }.build()
        return chain.proceed(chainWithAttachedToken)
    }
}
