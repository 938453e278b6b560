/*
 * Maps EditRequisiteFlow.Params to a screen route, picking an add or edit screen by requisite type
 * and by whether an id is present. Scope, coroutine scope and router are passed straight to
 * BaseScreenNavigator.
 */
package ru.ralvodex.mozen.requisite.routing.edit

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.ui.routing.MozenRoute
import kotlinx.coroutines.CoroutineScope
import toothpick.Scope

class EditRequisiteFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    router: Router<Route, in RouteContext>
) : BaseScreenNavigator<Any, EditRequisiteFlow.Params, Unit>(scope, coroutineScope, router), EditRequisiteFlow.Navigator {
    /**
     * Example: Card with id "42" gives EditCard("42"), and Card with a null id gives the shared
     * AddCard instance. TinkoffBinding has no add or edit screen here and throws
     * IllegalStateException, so callers must not pass it.
     */
    override fun createRoute(params: EditRequisiteFlow.Params): Route = when (params.requisiteType) {
        RequisiteType.BankAccount -> if (params.requisiteId != null) {
            MozenRoute.RequisiteRoute.EditBankAccount(
                params.requisiteId
            )
        } else {
            MozenRoute.RequisiteRoute.AddBankAccount.INSTANCE
        }
        RequisiteType.Card -> if (params.requisiteId != null) {
            MozenRoute.RequisiteRoute.EditCard(
                params.requisiteId
            )
        } else {
            MozenRoute.RequisiteRoute.AddCard.INSTANCE
        }
        RequisiteType.TinkoffBinding -> throw IllegalStateException("requisite type is uneditable ${params.requisiteType}")
    }

    override fun createEventCommand(event: Any): () -> Unit =
        when (event) {
            else -> throw NullPointerException()
        }

}
