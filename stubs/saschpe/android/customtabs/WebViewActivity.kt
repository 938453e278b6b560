// Replacement for saschpe android-customtabs, written from this app's callers: the in-app WebView
// that shows EXTRA_URL when no browser supports Custom Tabs.
package saschpe.android.customtabs

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewActivity : Activity() {

    companion object {
        const val EXTRA_URL = "saschpe.android.customtabs.EXTRA_URL"
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        // Links open inside this view rather than in another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        val url = intent.getStringExtra(EXTRA_URL)
        title = url
        if (url != null) webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
