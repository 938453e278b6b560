/*
 * A navigator is created from its config and handed to the first step of the params, route and
 * finish builder chain.
 */
@file:JvmName("NavigatorConfigKt")

package ru.ralvodex.base.ui.mvi.core.routing.navigator

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
fun <N : ScreenNavigator<*, *, *>> createParamsStep(
	config: NavigatorConfig<N>,
	parentScopeName: String,
	parentCoroutineScope: CoroutineScope
): ParamsStepImpl<*, *, *> {
	val navigator = config.createNavigator(parentScopeName, parentCoroutineScope) as N
	// The concrete type arguments are not known here, so the step is typed with Any.
	return ParamsStepImpl<Any, Any, Any>(navigator)
}
