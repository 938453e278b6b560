/*
 * Drives the top-up confirmation screen and what follows it, with the confirmation route built
 * from Params. A finish request ends the flow with success, and an agreement request opens a web
 * view. A binding request starts the nested AcquiringFlow with the payment address, then maps its
 * outcome to a result screen or a step back; showResult is the shared way those outcomes open the
 * result route.
 */
package ru.ralvodex.mozen.topup.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.acquiring.routing.AcquiringFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class TopupFlowNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val router: Router<Route, in RouteContext>
) : BaseScreenNavigator<TopupFlow.Event, TopupFlow.Params, NavigatorResult<Unit>>(scope, coroutineScope, router),
    TopupFlow.Navigator {

    override fun createRoute(params: TopupFlow.Params): Route {
        // Arguments are positional and must follow the order of the Confirmation route's
        // parameters.
        return MozenRoute.TopUp.Confirmation(
            params.balanceId,
            params.balanceName,
            params.cardId,
            params.cardName,
            params.amount
        )
    }

    override fun createEventCommand(event: TopupFlow.Event): () -> Unit {
        return when(event) {
            is TopupFlow.Event.WebViewAssetRequested -> {
                val url = when {
                    event.isAssetUrl -> "file://${event.moduleName}/${event.filePath}"
                    else -> event.initialUrl
                }
                val webView = MozenRoute.WebView(initialUrl = url)
                router.navigate(webView, createRouteContext())
            }
            is TopupFlow.Event.FinishRequested -> {
                // Ends only this flow; the parent form navigator receives Success and then
                // finishes as well.
                createFinishCommand(NavigatorResult.Success.unitInstance)
            }
            is TopupFlow.Event.TopupBindingRequested -> {
                // The success, fail and pending addresses are fixed constants, so only formUrl
                // changes from event to event.
                createParamsStep(AcquiringFlow, name, coroutineScope)
                    .withParams(
                        AcquiringFlow.Params(
                            formUrl = event.urls.paymentUrl,
                            successUrl = "https://topup.example/success",
                            failUrl = "https://topup.example/fail",
                            pendingUrl = "https://topup.example/pending",
                        )
                    )
                    .initialCommand { route, ctx -> router.navigate(route, ctx) }
                    .onResult {
                        val balanceName = event.urls.balanceName
                        // The child's result is cast to AcquiringFlow.Result?, so this block
                        // expects AcquiringFlow to report nothing else. Success and Pending show
                        // the balance name and amount from the binding urls, Fail shows the result
                        // with neither, and null navigates back instead of showing a result.
                        when(it as AcquiringFlow.Result?) {
                            is AcquiringFlow.Result.Success -> showResult(
                                name = balanceName,
                                amount = event.urls.amount,
                                result = MozenRoute.TopUp.WebViewResult.SUCCESS
                            )
                            is AcquiringFlow.Result.Fail -> showResult(
                                result = MozenRoute.TopUp.WebViewResult.FAIL
                            )
                            is AcquiringFlow.Result.Pending -> showResult(
                                name = balanceName,
                                amount = event.urls.amount,
                                result = MozenRoute.TopUp.WebViewResult.PENDING
                            )
                            null -> createNavigateBackCommand()
                        }
                    }
                    .build()
            }
        }
    }

    /**
     * Opens the result screen with this navigator's route context. Name and amount default to null
     * for outcomes that show no balance details, and the returned command is the one
     * router.navigate gives back.
     */
    fun showResult(
        name: String? = null,
        amount: Money? = null,
        result: MozenRoute.TopUp.WebViewResult
    ): () -> Unit {
        return router.navigate(
            MozenRoute.TopUp.Result(name, amount, result),
            createRouteContext()
        )
    }
}
