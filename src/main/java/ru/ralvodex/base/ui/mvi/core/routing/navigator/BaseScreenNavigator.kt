/*
 * Screen navigators are started and stopped through this class. start stores the custom route, the
 * finish callback and the initial route, then runs the caller's initial command with that route
 * and its RouteContext. navigateBack compares the tag of the top Conductor backstack entry with
 * the resolved route's path. Finishing goes through BaseNavigator.finish, which calls
 * handleFinish, which runs the stored callback. Because _initialRoute is lateinit, calling
 * navigateBack or resolveRoute before start throws.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

abstract class BaseScreenNavigator<Event : Any, Params : Any, Result>(
	scope: Scope,
	coroutineScope: CoroutineScope,
	private val router: Router<Route, in RouteContext>
) : BaseNavigator<Event, Result>(scope, coroutineScope),
	ScreenNavigator<Event, Params, Result> {

	private lateinit var _initialRoute: Route
	private var customRoute: Route? = null
	/**
	 * The callback receives the finish result and may return a command, which handleFinish runs
	 * right after the callback returns.
	 */
	private var finishCallback: ((Any?) -> (() -> Unit)?)? = null

	protected fun createNavigateBackCommand(): () -> Unit =
		{ navigateBack() }

	// When the top of the backstack is this navigator's route, going back finishes the navigator
	override fun navigateBack() {
		analyticsService.logEvent("Navigator_${javaClass.simpleName}_NavigateBack")
		val conductorRouter = (router as ConductorAppRouter<*>).conductorRouter
		// last() throws NoSuchElementException if the backstack is empty.
		val routerTransaction = 		conductorRouter.backstack.last()
		val transactionTag = routerTransaction.tag() ?: ""
		val route = resolveRoute() as MozenRoute
		// For example, if the top tag and the route path are both "profile", this navigator
		// finishes with a null result. Any other tag gets the router's plain back command.
		val command = if (transactionTag == route.path) {
			createFinishCommand(null)
		} else {
			router.createBackCommand()
		}
		command.invoke()
	}

	final override fun handleFinish(result: Any?) {
		//Если onFinish вернул null, command будет пустым. Это значит, что в onFinish
		//уже выполнено то, что нужно.
		finishCallback?.invoke(result)?.invoke()
	}

	final override fun start(
		params: Params,
		customRoute: Route?,
		createInitialCommand: (Route, RouteContext) -> () -> Unit,
		onFinish: (Any?) -> (() -> Unit)?
	) {
		analyticsService.logEvent("Navigator_${javaClass.simpleName}_Started")
		// The fields are set before the initial command runs, so a finish or back triggered by
		// that command already sees the callback and routes.
		this.customRoute = customRoute
		this.finishCallback = onFinish
		this._initialRoute = createRoute(params)
		createInitialCommand(_initialRoute, routeContext(params)).invoke()
	}

	open fun routeContext(params: Params): RouteContext = createRouteContext()

	abstract fun createRoute(params: Params): Route

	/**
	 * When a custom route was passed to start, it replaces the route built from params. This holds
	 * for back-navigation matching as well.
	 */
	protected fun resolveRoute(): Route = customRoute ?: _initialRoute
}
