// Replacement for saschpe android-customtabs, written from this app's callers: opens a URL in a
// browser that supports Custom Tabs, or hands it to a fallback when there is none.
package saschpe.android.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabsHelper {

    private const val EXTRA_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE"

    interface CustomTabFallback {
        fun openUri(context: Context, uri: Uri?)
    }

    /** Asks the browser to keep this app alive while the tab is shown, by binding KeepAliveService. */
    fun addKeepAliveExtra(context: Context, intent: Intent) {
        val keepAlive = Intent().setClassName(context.packageName, KeepAliveService::class.java.name)
        intent.putExtra(EXTRA_KEEP_ALIVE, keepAlive)
    }

    fun openCustomTab(
        context: Context,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        fallback: CustomTabFallback?
    ) {
        val browser = CustomTabsClient.getPackageName(context, null)
        if (browser == null) {
            fallback?.openUri(context, uri)
        } else {
            customTabsIntent.intent.setPackage(browser)
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
