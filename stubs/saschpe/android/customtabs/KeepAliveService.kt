// Replacement for saschpe android-customtabs, written from this app's callers: the service a
// Custom Tabs browser binds to keep the app's process alive (CustomTabsHelper.addKeepAliveExtra).
package saschpe.android.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class KeepAliveService : Service() {
    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder
}
