/*
 * Adds device id, app version, fixed platform and flavour headers to each outgoing request before
 * it goes on down the chain.
 */
package ru.ralvodex.mozen.data.network.interceptors

import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response
import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM

class AttachDeviceInfoInterceptor(
    val deviceInfo: Provider<DeviceInfoNM>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chainWithAttachedToken = chain.request().newBuilder().apply {
            // The provider is queried once per request, so nothing is cached here and every
            // request reflects what it returns at that moment.
            val deviceInfo = deviceInfo.get()
            addHeader("X-Device-ID", deviceInfo.deviceId)
            addHeader("X-App-Version", deviceInfo.appVersion)
            addHeader("X-Platform", "android")
            addHeader("X-App-Flavour", "mozen")
        }.build()
        return chain.proceed(chainWithAttachedToken)
    }
}
