/*
 * Bridges WebView callbacks to the owning controller. On a load error it dismisses any progress
 * dialog stored as a tag on the controller's view, then passes the error code and failing URL to
 * the error handler. Each navigation is offered to the optional override handler first. The page
 * is hidden from load start until it finishes, and then the optional listener runs.
 */
package ru.ralvodex.mozen.ui.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDialog
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.mozen.R
import timber.log.Timber

internal typealias WebViewErrorHandler = (Int, String?) -> Unit
internal typealias OverrideUrlHandler = (String) -> Boolean
internal typealias PageFinishedListener = (WebView, String) -> Unit

internal class WebClient(
    val controller: Controller,
    private val errorHandler: WebViewErrorHandler,
    private val urlOverrideHandler: OverrideUrlHandler? = null,
    private val pageFinishedListener: PageFinishedListener? = null
) : WebViewClient() {

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
        // The tag is cleared after dismissing, so a later error finds null and does nothing to the
        // dialog.
        val progressDialog = controller.view?.getTag(R.id.progress_dialog_visible_key) as AppCompatDialog?
        progressDialog?.dismiss()
        controller.view?.setTag(R.id.progress_dialog_visible_key, null)
        errorHandler.invoke(errorCode, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        Timber.d("override loading: ${request.url}")
        val url = request.url.toString()
        // A missing handler gives null, which is not true, so the default WebViewClient decision
        // applies.
        if (urlOverrideHandler?.invoke(url) == true) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        // The view stays hidden until onPageFinished makes it visible again, so a half-loaded page
        // is not shown.
        view.visibility = View.GONE
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.d("on page finished")
        super.onPageFinished(view, url)
        view.visibility = View.VISIBLE
        pageFinishedListener?.invoke(view, url)
    }
}
