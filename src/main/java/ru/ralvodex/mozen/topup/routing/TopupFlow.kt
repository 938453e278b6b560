/*
 * Declares the contract for the top-up confirmation flow. Params carry the balance, the optional
 * card and the amount chosen on the form, and the Navigator maps Events to navigation with a Unit
 * result. The companion config binds it to TopupFlowNavigator as a singleton.
 */
package ru.ralvodex.mozen.topup.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.topup.TopupBindingUrls
import ru.ralvodex.mozen.topup.routing.di.TopupFlowModule

abstract class TopupFlow {

    data class Params(
        val balanceId: String,
        val balanceName: String,
        val cardId: String?,
        val cardName: String?,
        val amount: Long
    )

    interface Navigator : ScreenNavigator<Event, Params, NavigatorResult<Unit>>

    companion object : NavigatorConfig<Navigator>(
        "topup_flow",
        listOf(TopupFlowModule().apply {
            bind(Navigator::class.java).to(TopupFlowNavigator::class.java).singleton()
        }),
        Navigator::class.java
    )

    sealed class Event {
        object FinishRequested : Event()

        data class WebViewAssetRequested(
            val initialUrl: String = "",
            val isAssetUrl: Boolean = true,
            val moduleName: String? = null,
            val filePath: String? = "top_up_agreement.html"
        ): Event()

        // Carries the payment address plus the balance name and amount that the navigator later
        // shows on the result screen.
        data class TopupBindingRequested(
            val urls: TopupBindingUrls
        ): Event()
    }
}
