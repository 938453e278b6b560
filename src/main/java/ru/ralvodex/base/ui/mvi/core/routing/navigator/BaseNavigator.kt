package ru.ralvodex.base.ui.mvi.core.routing.navigator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.analytics.core.service.logEvent
import toothpick.Scope
import toothpick.Toothpick

abstract class BaseNavigator<Event : Any, Result>(
	internal val scope: Scope,
	internal val coroutineScope: CoroutineScope
) : Navigator<Event> {

	/**
	 * The scope name is cast to String, so a scope opened under a non-String name fails here at
	 * construction.
	 */
	val name: String = scope.name as String
	protected val analyticsService: AnalyticsService = scope.getInstance(AnalyticsService::class.java, null)


	/**
	 * Order matters: subclasses and the finish callback run while the scope and coroutine scope
	 * are still open; only then is the Toothpick scope closed and the coroutine scope handled.
	 * Open for BaseRootNavigator, whose finish runs a command instead.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun finish(result: Any?) {
		analyticsService.logEvent("Navigator_${javaClass.simpleName}_Finished")
		onPreFinish(result as Result?)
		handleFinish(result)
		Toothpick.closeScope(scope.name)
		coroutineScope.cancel()
	}

	/**
	 * Each event becomes a command that runs immediately; nothing is queued.
	 */
	final override fun handleEvent(event: Event) {
		analyticsService.logEvent("Navigator_${event.javaClass.simpleName}_Requested")
		createEventCommand(event).invoke()
	}

	abstract fun handleFinish(result: Any?)

	protected abstract fun createEventCommand(event: Event): () -> Unit

	protected open fun onPreFinish(result: Result?) {}

	/**
	 * The command calls finish later, so the scope is closed only when it is invoked.
	 */
	protected fun createFinishCommand(result: Any?): () -> Unit =
		{ finish(result) }

	/**
	 * Pop transition defaults to the push transition, so a screen leaves the way it came in.
	 */
	fun createRouteContext(

		pushTransitionType: RouterTransitionType = RouterTransitionType.Horizontal.INSTANCE,
		overlayType: RouterOverlayType = RouterOverlayType.None,
		popTransitionType: RouterTransitionType = pushTransitionType
	): RouteContext = RouteContext(
		name,
		coroutineScope,
		pushTransitionType,
		overlayType,
		popTransitionType
	)
}
