/*
 * Drives navigation for the withdrawal flow: it picks the starting screen from the flow's params
 * and turns each flow event into a deferred router command. Plain screen changes go through
 * router.navigate. Requisite, park contact, acquiring and park referral events start child flows
 * with createParamsStep, and each of those steps sets where to return when the child flow ends.
 * The balance id of the open form is kept between calls, so a requisite added from a form brings
 * the user back to that form with its balance refreshed.
 */
package ru.ralvodex.mozen.ui.withdrawal.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow
import ru.ralvodex.mozen.requisite.routing.edit.EditRequisiteFlow
import ru.ralvodex.mozen.support.park.routing.SupportParkFlow
import ru.ralvodex.mozen.ui.acquiring.routing.AcquiringFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow.Event
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow.Params
import toothpick.Scope

class WithdrawalFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, in RouteContext>,
) : BaseScreenNavigator<Event, Params, Unit>(scope, coroutineScope, router),
  WithdrawalFlow.Navigator {

  /**
   * Balance id of the form last opened, or null while no form has been chosen. createRoute and
   * WithdrawalFormRequested write it, and only the add-requisite results read it.
   */
  private var formId: String? = null

  /**
   * A null balanceId starts at the balance list. Any id skips the list and opens that balance's
   * form with a refresh, e.g. balanceId "b1" gives Form("b1", refreshBalance = true) and formId
   * "b1".
   */
  override fun createRoute(param: Params): Route {
    formId = param.balanceId
    return if (param.balanceId == null) MozenRoute.WithdrawalRoute.Balances.INSTANCE
    else MozenRoute.WithdrawalRoute.Form(param.balanceId, refreshBalance = true)
  }

  /**
   * Each branch builds a command instead of running it. The one immediate effect is the formId
   * assignment for WithdrawalFormRequested, which happens as soon as the command is created.
   */
  override fun createEventCommand(e: Event): () -> Unit = when (e) {
    is Event.FinishRequested ->
      createFinishCommand(Unit)
    is Event.AddCard ->
      createParamsStep(EditRequisiteFlow, name, coroutineScope)
        .withParams(EditRequisiteFlow.Params(requisiteType = RequisiteType.Card, requisiteId = null))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          // with a chosen balance reopen its form, otherwise go back to this flow's route
          val formId = formId
          // replaceAll returns to the first screen and swaps it for the form, so the stack ends
          // with the form alone instead of gaining a second copy.
          if (formId != null) {
            replaceAll(MozenRoute.WithdrawalRoute.Form(formId, refreshBalance = true))
          } else {
            router.backTo(resolveRoute())
          }
        }
        .build()
    is Event.EditCard ->
      createParamsStep(EditRequisiteFlow, name, coroutineScope)
        .withParams(EditRequisiteFlow.Params(requisiteType = RequisiteType.Card, requisiteId = e.requisiteId))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          // Editing a card returns to the flow's route whether or not a form is open, unlike the
          // two add branches.
          router.backTo(resolveRoute())
        }
        .build()
    is Event.AddBankAccount ->
      createParamsStep(EditRequisiteFlow, name, coroutineScope)
        .withParams(
          EditRequisiteFlow.Params(
            requisiteType = RequisiteType.BankAccount,
            requisiteId = null,
            ),
          )
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          // The property is copied into a local val so the null check can smart-cast it.
          val formId = formId
          if (formId != null) {
            // replaceAll drops the requisite screens and any balance list beneath, leaving the
            // form as the flow's first screen, with its balance refreshed.
            replaceAll(MozenRoute.WithdrawalRoute.Form(formId, refreshBalance = true))
          } else {
            router.backTo(resolveRoute())
          }
        }
        .build()
    is Event.WithdrawalFormRequested -> {
      // Stored when the command is built, so a later requisite result reopens this balance. Here
      // refreshBalance is false, unlike the starting route and the route used after adding a
      // requisite.
      formId = e.balanceId
      router.navigate(
        MozenRoute.WithdrawalRoute.Form(e.balanceId, refreshBalance = false),
        createRouteContext(),
        )
    }
    is Event.WithdrawalConfirmationRequested ->
      router.navigate(
        MozenRoute.WithdrawalRoute.Confirmation.INSTANCE,
        createRouteContext(),
        )

    is Event.WithdrawalResultRequested ->
      router.navigate(
        MozenRoute.WithdrawalRoute.Result.INSTANCE,
        createRouteContext(),
        )
    is Event.ParkContactRequested ->
      createParamsStep(SupportParkFlow.config, name, coroutineScope)
        .withParams(Unit)
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          // When the park contact flow finishes, control goes back to the route given by
          // resolveRoute.
          router.backTo(resolveRoute())
        }
        .build()
    is Event.TinkoffCardBindingRequested ->
      createParamsStep(AcquiringFlow, name, coroutineScope)
        .withParams(
          AcquiringFlow.Params(
            formUrl = e.urls.paymentUrl,
            successUrl = e.urls.successUrl,
            failUrl = e.urls.failUrl,
            null,
            ),
          )
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          router.backTo(resolveRoute())
        }
        .build()
    is Event.ParkReferralDetailsRequested -> {
      createParamsStep(ParkReferralDetailsFlow, name, coroutineScope)
        .withParams(ParkReferralDetailsFlow.Params(e.parkReferralId))
        .initialCommand { route, ctx -> router.navigate(route, ctx) }
        .onResult {
          // Finishing the referral details returns to the Result screen rather than to the flow's
          // first route.
          router.backTo(MozenRoute.WithdrawalRoute.Result.INSTANCE)
        }
        .build()
    }
    is Event.WebViewRequested ->
      router.navigate(
        MozenRoute.WebView(initialUrl = e.initialUrl),
        createRouteContext(),
        )
  }

  /**
   * Goes back to the flow's first screen and puts the route in its place.
   */
  private fun replaceAll(route: Route): () -> Unit = {
    router.backTo(resolveRoute()).invoke()
    router.replace(route, createRouteContext()).invoke()
  }
}
