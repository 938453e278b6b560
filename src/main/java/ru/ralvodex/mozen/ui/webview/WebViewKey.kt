package ru.ralvodex.mozen.ui.webview

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Parcelable screen key that opens a WebViewController. It supplies the URL, title and POST
 * parameters through HasWebViewParams. isAssetUrl, moduleName and filePath are stored but not used
 * by these methods.
 */
@Parcelize
data class WebViewKey(
    private val initialUrl: String,
    private val screenTitle: String?,
    val isAssetUrl: Boolean = false,
    val moduleName: String? = null,
    val filePath: String? = null,
    // When set, the page is requested with these values as a POST body
    val postParams: Map<String, String>? = null
) : ScreenKey(), HasWebViewParams {
    override fun createController(): Controller = WebViewController()

    override fun getUrl(): String = initialUrl
    override fun getTitle(): String? = screenTitle
    /**
     * A null result makes the controller use GET instead of POST.
     */
    override fun getParams(): Map<String, String>? = postParams
}
