package ru.ralvodex.mozen.ui.acquiring

import ru.ralvodex.base.ui.mvi.core.util.controllerScopeName
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.ui.acquiring.routing.AcquiringFlow
import ru.ralvodex.mozen.ui.webview.WebViewController
import toothpick.Toothpick

/**
 * The bank's payment form in the web view, written from AcquiringFlow and its navigator: when the
 * form goes on to one of the key's URLs, the flow ends with that outcome; back ends it with none.
 */
class AcquiringController : WebViewController() {

    private val navigator: AcquiringFlow.Navigator
        get() = Toothpick.openScope(controllerScopeName()).getInstance(AcquiringFlow.Navigator::class.java)

    override fun onInterceptUrlRedirect(url: String): Boolean {
        val key = screenKey as AcquiringKey
        val result = when {
            url.startsWith(key.confirmUrl) -> AcquiringFlow.Result.Success
            url.startsWith(key.cancelUrl) -> AcquiringFlow.Result.Fail
            key.pendingUrl != null && url.startsWith(key.pendingUrl) -> AcquiringFlow.Result.Pending
            else -> return false
        }
        navigator.handleEvent(result)
        return true
    }

    override fun handleBack(): Boolean {
        navigator.navigateBack()
        return true
    }
}
