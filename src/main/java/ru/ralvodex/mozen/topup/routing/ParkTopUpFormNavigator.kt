/*
 * Turns top-up form events into navigation commands, with the form's route built from the balance
 * id in Params. A confirmation launches the nested TopupFlow as a child step, which either
 * finishes this flow with success or returns to the form. An agreement request opens a web view
 * over the form.
 */
package ru.ralvodex.mozen.topup.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class ParkTopUpFormNavigator (
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val router: Router<Route, in RouteContext>
) : BaseScreenNavigator<ParkTopUpFormFlow.Event, ParkTopUpFormFlow.Params, NavigatorResult<Unit>>(scope, coroutineScope, router),
    ParkTopUpFormFlow.Navigator {

    override fun createRoute(params: ParkTopUpFormFlow.Params): Route {
        return MozenRoute.TopUp.Form(params.balanceId)
    }

    override fun createEventCommand(event: ParkTopUpFormFlow.Event): () -> Unit {
        return when(event) {
            is ParkTopUpFormFlow.Event.Confirmation -> {
                // Arguments go to TopupFlow.Params by position, so both parameter lists must keep
                // the same order; balanceId and balanceName are both String, and swapping them
                // would still compile.
                createParamsStep(TopupFlow, name, coroutineScope)
                    .withParams(
                        TopupFlow.Params(
                            event.balanceId,
                            event.balanceName,
                            event.cardId,
                            event.cardName,
                            event.amount
                        )
                    )
                    .initialCommand { route, ctx -> router.navigate(route, ctx) }
                    .onResult {
                        // Any result other than Success leaves this flow running and brings the
                        // user back to the form.
                        if (it is NavigatorResult.Success<*>) {
                            createFinishCommand(NavigatorResult.Success.unitInstance)
                        } else {
                            // return to this navigator's own screen
                            router.backTo(resolveRoute())
                        }
                    }
                    .build()
            }
            is ParkTopUpFormFlow.Event.WebViewAssetRequested -> {
                val url = when {
                    event.isAssetUrl -> "file://${event.moduleName}/${event.filePath}"
                    else -> event.initialUrl
                }
                val webView = MozenRoute.WebView(initialUrl = url)
                router.navigate(webView, createRouteContext())
            }
        }
    }
}
