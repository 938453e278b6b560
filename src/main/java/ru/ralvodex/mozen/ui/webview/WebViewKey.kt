package ru.ralvodex.mozen.ui.webview

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class WebViewKey(
    private val initialUrl: String,
    override val title: String?,
    val isAssetUrl: Boolean = false,
    val moduleName: String? = null,
    val filePath: String? = null,
    // When set, the page is requested with these values as a POST body
    val postParams: Map<String, String>? = null
) : ScreenKey(), HasWebViewParams {
    override fun createController(): Controller = WebViewController()

    override val url: String
        get() = initialUrl
    override val params: Map<String, String>?
        get() = postParams
}
