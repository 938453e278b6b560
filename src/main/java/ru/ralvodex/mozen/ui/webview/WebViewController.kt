/*
 * Shows a web page described by the screen key, which must implement HasWebViewParams to supply
 * the URL, title and optional POST parameters. initViews wires the toolbar back button and enables
 * JavaScript and DOM storage. It installs a WebClient that routes errors and URL interception to
 * overridable hooks, exposes the MozenMobile bridge, and then loads the page. Subclasses change
 * behaviour through onInterceptUrlRedirect and handleWebViewError, while layout and view setup
 * stay final.
 */
package ru.ralvodex.mozen.ui.webview

import android.view.View
import android.webkit.WebView
import java.net.URLEncoder
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import timber.log.Timber

open class WebViewController : BaseController() {

    final override fun getLayoutId(): Int = R.layout.web_view_controller
    final override fun initViews(view: View) {
        webViewContent = view.requireViewById<WebView>(R.id.web_view_content)
        webViewToolbar = view.requireViewById<MozenToolbar>(R.id.web_view_toolbar)

        webViewToolbar.setOnBackClick {
            activity!!.onBackPressed()
        }

        // Keys without HasWebViewParams fail here with IllegalStateException.
        val screenKey = getScreenKey() as? HasWebViewParams
            ?: error("web view keys must implement HasWebViewParams interface")
        currentUrl = screenKey.url
        val title = screenKey.title

        webViewToolbar.setTitle(title)
        webViewContent.settings.javaScriptEnabled = true
        webViewContent.settings.domStorageEnabled = true

        val webClient = WebClient(this, ::handleWebViewError, ::onInterceptUrlRedirect, ::onPageFinished)

        webViewContent.webViewClient = webClient
        Timber.d("Current package name: %s", view.context.packageName)
        val installedPackages = view.context.packageManager.getInstalledPackages(0)
        for (installedPackage in installedPackages) {
            Timber.d("Installed package: %s", installedPackage.packageName)
        }
        // The page calls the bridge on the web view's own thread; back is run on the main thread.
        webViewContent.addJavascriptInterface(MozenMobile(activity!!) { view.post { activity?.onBackPressed() } }, "MozenMobile")
        val queryParams = screenKey.params
        if (queryParams == null) {
            if (currentUrl.startsWith("file://")) {
                var assetName = currentUrl
                val pathStart = currentUrl.lastIndexOf("/")
                if (pathStart != -1) {
                    assetName = currentUrl.substring(pathStart + 1)
                }
                webViewContent.loadUrl("file:///android_asset/$assetName")
            } else {
                webViewContent.loadUrl(currentUrl)
            }
        } else {
            // Values are URL-encoded as UTF-8 but keys are not, e.g. {"q" to "a b"} becomes
            // "q=a+b". Pairs follow the map's iteration order.
            val postData = queryParams.entries.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, Charsets.UTF_8.name())}" }
                    .toByteArray(Charsets.UTF_8)
            webViewContent.postUrl(currentUrl, postData)
        }
    }

    /**
     * Both views are assigned in initViews, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webViewContent: WebView
    lateinit var webViewToolbar: MozenToolbar
    var currentUrl: String = ""

    /**
     * Returning true tells the WebView not to load the URL itself.
     */
    open fun onInterceptUrlRedirect(url: String): Boolean = false

    open fun handleWebViewError(errorCode: Int, failingUrl: String?) {
    }

    private fun onPageFinished(view: WebView, url: String) {
    }
}
