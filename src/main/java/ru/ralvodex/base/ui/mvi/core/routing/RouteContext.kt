/*
 * Groups the values a route is opened with: the parent scope name, a coroutine scope, the push and
 * pop transitions, and the overlay type.
 */
package ru.ralvodex.base.ui.mvi.core.routing

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType

/**
 * As a data class, two contexts are equal only when all five fields are equal, including the
 * coroutine scope.
 */
data class RouteContext(
  val parentScopeName: String,
  val coroutineScope: CoroutineScope,
  val pushTransitionType: RouterTransitionType,
  val overlayType: RouterOverlayType,
  val popTransitionType: RouterTransitionType
)
