/*
 * A navigator is built in its own Toothpick scope, opened under the parent scope name. That scope
 * gets a coroutine scope bound in it, and the navigator class is resolved from the given modules.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module

abstract class NavigatorConfig<out N : Navigator<*>>(
	internal val name: String,
	internal val modules: List<Module>,
	internal val navigatorClass: Class<out N>
) {
	internal fun createNavigator(
		parentScopeName: String,
		parentCoroutineScope: CoroutineScope
	): Navigator<*> {
		// An open scope with the same name only produces a warning, and creation still goes ahead.
		if (Toothpick.isScopeOpen(name)) {
			Timber.w("wtf navigator is running now, ignore new instance $name")
		}
		val scope = Toothpick.openScopes(parentScopeName, name)
		// The SupervisorJob is a child of the parent's Job, so cancelling the parent cancels it. A
		// failing child coroutine does not cancel its siblings.
		val contextScope = CoroutineScope(parentCoroutineScope.coroutineContext + SupervisorJob(parentCoroutineScope.coroutineContext[Job]) + CoroutineName(name))

		val navigatorModule = NavigatorModule().apply {
			bind(CoroutineScope::class.java).toInstance(contextScope)
		}
		scope.installModules(*modules.toTypedArray(), navigatorModule)
		return scope.getInstance(navigatorClass)
	}
}
