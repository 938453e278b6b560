// Stand-in for AppMetrica push's Firebase provider, not the real library: the messages handed to
// it are kept so they can be read back; no notification is shown.
package io.appmetrica.analytics.push.provider.firebase

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CopyOnWriteArrayList

class AppMetricaMessagingService {

    fun processPush(context: Context, message: RemoteMessage) {
        processed += message
    }

    companion object {
        val processed: MutableList<RemoteMessage> = CopyOnWriteArrayList()
    }
}
