// Stand-in for AppMetrica push, not the real library: activation is only recorded; no push
// token is requested and nothing is sent.
package io.appmetrica.analytics.push

import android.content.Context

object AppMetricaPush {

    @Volatile
    var isActivated = false
        private set

    fun activate(context: Context) {
        isActivated = true
    }
}
