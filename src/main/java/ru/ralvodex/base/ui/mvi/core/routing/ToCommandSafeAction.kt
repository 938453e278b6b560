package ru.ralvodex.base.ui.mvi.core.routing

import com.bluelinelabs.conductor.RouterTransaction

import ru.ralvodex.mozen.ui.routing.MozenRoute

import timber.log.Timber

// Navigates to the route unless it is already the topmost transaction in the back stack.
internal class ToCommandSafeAction(
  private val route: Route,
  private val transactions: List<RouterTransaction>,
  private val onNavigate: ((Route) -> Unit)
) : (() -> Unit) {

  override operator fun invoke() {
    // An empty back stack gives null, so navigation always proceeds.
    val lastTransactionTag = transactions.lastOrNull()?.tag()
    // The cast throws ClassCastException if the route is not a MozenRoute. Comparing its path to
    // the top tag skips duplicate pushes.
    if (lastTransactionTag != (route as MozenRoute).path) {
      onNavigate(route)
    } else {
      Timber.w("tried add same route $route, just ignore it")
    }
  }
}
