/*
 * Declares the contract for the top-up form flow. Callers start it with Params holding a balance
 * id, and its Navigator turns each Event into navigation. The companion config binds that
 * Navigator to ParkTopUpFormNavigator as a singleton.
 */
package ru.ralvodex.mozen.topup.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.topup.routing.di.ParkTopUpFormFlowModule

interface ParkTopUpFormFlow {

    data class Params(
        val balanceId: String
    )

    interface Navigator : ScreenNavigator<Event, Params, NavigatorResult<Unit>>

    companion object : NavigatorConfig<Navigator>(
        "park_top_up_form_flow",
        listOf(ParkTopUpFormFlowModule().apply {
            bind(Navigator::class.java).to(ParkTopUpFormNavigator::class.java).singleton()
        }),
        Navigator::class.java
    )

    sealed class Event {
        data class Confirmation(
            val balanceId: String,
            val balanceName: String,
            val cardId: String?,
            val cardName: String?,
            val amount: Long
        ): Event()

        // The defaults describe a packaged agreement page: the navigator builds the address from
        // moduleName and filePath only while isAssetUrl is true, and uses initialUrl otherwise.
        data class WebViewAssetRequested(
            val initialUrl: String = "",
            val isAssetUrl: Boolean = true,
            val moduleName: String? = null,
            val filePath: String? = "top_up_agreement.html"
        ): Event()
    }

}
