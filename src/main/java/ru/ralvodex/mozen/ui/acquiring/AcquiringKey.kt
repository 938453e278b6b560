package ru.ralvodex.mozen.ui.acquiring

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.mozen.ui.webview.HasWebViewParams

/**
 * The card payment (acquiring) screen, written from its caller (ScreenKeyFactory's Acquiring
 * branch): the bank's form at formUrl, which ends on confirmUrl, cancelUrl or pendingUrl.
 */
@Parcelize
data class AcquiringKey(
    val formUrl: String,
    val confirmUrl: String,
    val cancelUrl: String,
    val pendingUrl: String?,
    val isDialog: Boolean
) : ScreenKey(), HasWebViewParams {
    override fun createController(): Controller = AcquiringController()

    override fun getUrl(): String = formUrl
    override fun getParams(): Map<String, String>? = null
    override fun getTitle(): String? = null
}
