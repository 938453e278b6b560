/*
 * Defines the requisite flow's navigation contract: events that ask for card or bank account
 * add/edit forms, a web view, or card binding, plus a navigator typed over them. The companion
 * registers the navigator config under "requisite_flow" with a module wiring the implementation.
 */
package ru.ralvodex.mozen.requisite.list.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.requisite.TinkoffBindingUrls
import ru.ralvodex.mozen.requisite.list.routing.di.RequisiteFlowModule

interface RequisiteFlow {

    sealed class Event {
        object AddCardFormRequested : Event()
        data class EditCardFormRequested(val cardId: String) : Event()
        object AddBankAccountFormRequested : Event()
        data class EditBankAccountFormRequested(val bankAccountId: String) : Event()
        data class WebViewRequested(val initialUrl: String) : Event()
        data class TinkoffCardBindingRequested(
            val urls: TinkoffBindingUrls
        ) : Event()
    }

    interface Navigator : ScreenNavigator<Event, Unit, Unit>

    companion object : NavigatorConfig<Navigator>(
        name = "requisite_flow",
        navigatorClass = Navigator::class.java,
        modules = listOf(
            RequisiteFlowModule().apply {
                /**
                 * Singleton scoping means every Navigator lookup in this flow's scope gets the
                 * same RequisiteFlowNavigator instance.
                 */
                bind(Navigator::class.java).to(RequisiteFlowNavigator::class.java).singleton()
            }
        )
    )
}
