// Replacement for commonsware cwac-netsecurity, written from this app's callers: builds the trust
// manager OkHttp uses. It hands on to the platform's trust, which applies the app manifest's
// network security config itself (API 24+).
package com.commonsware.cwac.netsecurity

import android.content.Context
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustManagerBuilder {

    /** The platform reads the manifest's config, so nothing is added here. */
    fun withManifestConfig(context: Context): TrustManagerBuilder = this

    fun build(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
