/*
 * Turns requisite-list screen events into navigation commands for the router. Add and edit events
 * for bank accounts and cards start the requisite editing flow with a requisite type and an
 * optional id. The card-binding event starts the acquiring flow with the event's payment, success
 * and fail URLs. The web-view event navigates straight to a web page route. Each sub-flow is
 * started through a params step tied to this navigator's name and coroutine scope.
 */
package ru.ralvodex.mozen.requisite.list.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.FakeInitialRouteCommandStepImpl
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.requisite.routing.edit.EditRequisiteFlow
import ru.ralvodex.mozen.ui.acquiring.routing.AcquiringFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class RequisiteFlowNavigator(
  scope: Scope, coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>
) : BaseScreenNavigator<RequisiteFlow.Event, Unit, Unit>(scope, coroutineScope, router),
  RequisiteFlow.Navigator {

  /**
   * Kept as this class's own field and assigned in init so the command callbacks below can call
   * navigate and backTo on it.
   */
  val router: Router<Route, in RouteContext>

  init {
    this.router = router
  }

  /**
   * Every branch produces a () -> Unit. The five sub-flow branches differ only in the flow and the
   * params they pass.
   */
  override fun createEventCommand(event: RequisiteFlow.Event): () -> Unit {
    val command: () -> Unit
    if (event is RequisiteFlow.Event.AddBankAccountFormRequested) {
      val paramsStep =
        createParamsStep(EditRequisiteFlow, this.name, this.coroutineScope)
      // Add branches pass a null id, while edit branches pass the id carried by the event.
      val bankAccount: RequisiteType = RequisiteType.BankAccount
      // onFlowFinish hands the sub-flow's final route and context to the router. onResult ignores
      // the result value and goes back to this navigator's resolved route.
      command = FakeInitialRouteCommandStepImpl(
        paramsStep.navigator,
        EditRequisiteFlow.Params(bankAccount, null)
      )
        .onFlowFinish { route, context -> router.navigate(route, context) }
        .onResult { _ -> router.backTo(resolveRoute()) }
        .build()
    } else if (event is RequisiteFlow.Event.AddCardFormRequested) {
      val paramsStep =
        createParamsStep(EditRequisiteFlow, this.name, this.coroutineScope)
      val card: RequisiteType = RequisiteType.Card
      command = FakeInitialRouteCommandStepImpl(
        paramsStep.navigator,
        EditRequisiteFlow.Params(card, null)
      )
        .onFlowFinish { route, context -> router.navigate(route, context) }
        .onResult { _ -> router.backTo(resolveRoute()) }
        .build()
    } else if (event is RequisiteFlow.Event.EditBankAccountFormRequested) {
      val paramsStep =
        createParamsStep(EditRequisiteFlow, this.name, this.coroutineScope)
      command = FakeInitialRouteCommandStepImpl(
        paramsStep.navigator, EditRequisiteFlow.Params(
          RequisiteType.BankAccount, event.bankAccountId
        )
      )
        .onFlowFinish { route, context -> router.navigate(route, context) }
        .onResult { _ -> router.backTo(resolveRoute()) }
        .build()
    } else if (event is RequisiteFlow.Event.EditCardFormRequested) {
      val paramsStep =
        createParamsStep(EditRequisiteFlow, this.name, this.coroutineScope)
      command = FakeInitialRouteCommandStepImpl(
        paramsStep.navigator,
        EditRequisiteFlow.Params(RequisiteType.Card, event.cardId)
      )
        .onFlowFinish { route, context -> router.navigate(route, context) }
        .onResult { _ -> router.backTo(resolveRoute()) }
        .build()
    } else if (event is RequisiteFlow.Event.TinkoffCardBindingRequested) {
      // Same pattern as the editing branches, but it opens the acquiring flow. The last acquiring
      // parameter is always null here.
      val paramsStep =
        createParamsStep(AcquiringFlow, this.name, this.coroutineScope)
      command = FakeInitialRouteCommandStepImpl(
        paramsStep.navigator, AcquiringFlow.Params(
          event.urls.paymentUrl,
          event.urls.successUrl,
          event.urls.failUrl,
          null
        )
      )
        .onFlowFinish { route, context -> router.navigate(route, context) }
        .onResult { _ -> router.backTo(resolveRoute()) }
        .build()
    } else {
      // Any event type without a branch throws at runtime, so a new Event subtype needs its own
      // branch here.
      if (event !is RequisiteFlow.Event.WebViewRequested) {
        throw NoWhenBranchMatchedException()
      }
      // No sub-flow is involved, so there is no result callback and no backTo for this event.
      command = router.navigate(
        MozenRoute.WebView(event.initialUrl),
        createRouteContext()
      )
    }
    return command
  }

  /**
   * The params are Unit, so this screen always resolves to the same list route.
   */
  override fun createRoute(params: Unit): Route {
    return MozenRoute.RequisiteRoute.List.INSTANCE
  }

}
