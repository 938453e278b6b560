/*
 * This is the last step of the start chain: it turns the collected arguments into one deferred
 * start command.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext

class BuildStepImpl<Event, Params : Any, Result>(
	private val navigator: ScreenNavigator<Event, Params, Result>?,
	private val params: Params,
	private val route: Route?,
	private val initialCommand: (Route, RouteContext) -> () -> Unit,
	private val onFinish: (Any?) -> (() -> Unit)?
) {

	/**
	 * Nothing starts until the returned lambda runs. With a null navigator, the lambda does
	 * nothing.
	 */
	fun build(): () -> Unit {
		return {
			navigator?.start(params, route, initialCommand, onFinish)
		}
	}
}
