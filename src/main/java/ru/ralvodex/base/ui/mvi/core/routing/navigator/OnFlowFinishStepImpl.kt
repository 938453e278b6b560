/*
 * This builder step holds the navigator, params, route and initial command; onResult adds the
 * finish callback.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext

class OnFlowFinishStepImpl<Event, Params : Any, Result>(
	private val navigator: ScreenNavigator<Event, Params, Result>?,
	private val params: Params,
	private val route: Route?,
	private val initialCommand: (Route, RouteContext) -> () -> Unit
) {

	/**
	 * The callback is not invoked here. It is only stored and passed on to the build step.
	 */
	fun onResult(onFinish: (Any?) -> (() -> Unit)?): BuildStepImpl<Event, Params, Result> =
		BuildStepImpl(
			navigator = navigator,
			params = params,
			route = route,
			initialCommand = initialCommand,
			onFinish = onFinish
		)
}
