/*
 * Reads a controller's ScreenKey and parent scope name back out of its args under several names,
 * and wraps a controller in a Conductor RouterTransaction whose push and pop change handlers come
 * from the route's transition types. Both handlers share one flag, set from the overlay type. The
 * file-wide suppression covers the generic casts below.
 */
@file:Suppress("UNCHECKED_CAST")

package ru.ralvodex.base.ui.mvi.core.util

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType

// What ScreenKey.createScreen put into the controller's args: the key and the scope the screen
// opens its own scope under. The several names are the ones the controllers read them by.

val Controller.screenKey: ScreenKey
  get() = args.getParcelable("key")!!

val Controller.key: ScreenKey
  get() = screenKey

val Controller.controllerKey: ScreenKey
  get() = screenKey

@JvmName("screenKeyOf")
fun Controller.getScreenKey(): ScreenKey = screenKey

/**
 * The cast to T is unchecked because T is erased, so a wrong T is not caught here; it fails with
 * ClassCastException only where the caller uses the result as its concrete type.
 */
fun <T : ScreenKey> Controller.screenKey(): T = screenKey as T

fun <T : ScreenKey> Controller.key(): T = screenKey as T

fun <T : ScreenKey> Controller.args(): T = screenKey as T

fun <T : ScreenKey> Controller.requireKey(): T = screenKey as T

/**
 * Throws if the args hold no "parent_scope" string, so a controller built without it fails on
 * first read.
 */
fun Controller.controllerScopeName(): String = args.getString("parent_scope")!!

fun Controller.scopeName(): String = controllerScopeName()

/**
 * A popup keeps the screen below it in view.
 */
fun Controller.toRouterTransaction(
  pushTransitionType: RouterTransitionType,
  popTransitionType: RouterTransitionType,
  overlayType: RouterOverlayType
): RouterTransaction {
  // Only Popup leaves the screen below attached. Popup with Fade gives FadeChangeHandler(false)
  // for both push and pop, so the lower view stays in the hierarchy while the popup shows.
  val removesFromViewOnPush = overlayType != RouterOverlayType.Popup
  return RouterTransaction.with(this)
    .pushChangeHandler(pushTransitionType.toChangeHandler(removesFromViewOnPush))
    .popChangeHandler(popTransitionType.toChangeHandler(removesFromViewOnPush))
}

/**
 * Any transition type other than the three named ones falls through to SimpleSwapChangeHandler
 * with the same flag.
 */
private fun RouterTransitionType.toChangeHandler(removesFromViewOnPush: Boolean) = when (this) {
  is RouterTransitionType.Horizontal -> HorizontalChangeHandler(removesFromViewOnPush)
  is RouterTransitionType.Vertical -> VerticalChangeHandler(removesFromViewOnPush)
  is RouterTransitionType.Fade -> FadeChangeHandler(removesFromViewOnPush)
  else -> SimpleSwapChangeHandler(removesFromViewOnPush)
}
