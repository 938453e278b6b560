// Replacement for commonsware cwac-netsecurity, written from this app's callers: puts the trust
// manager of a TrustManagerBuilder on an OkHttpClient.Builder.
package com.commonsware.cwac.netsecurity

import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient

object OkHttp3Integrator {

    fun applyTo(builder: TrustManagerBuilder, okHttpBuilder: OkHttpClient.Builder) {
        val trustManager = builder.build()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        okHttpBuilder.sslSocketFactory(sslContext.socketFactory, trustManager)
    }
}
