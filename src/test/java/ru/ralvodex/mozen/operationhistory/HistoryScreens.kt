package ru.ralvodex.mozen.operationhistory

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.util.ReflectionHelpers
import ru.ralvodex.mozen.AppRun

/** Signs in, closes the promo over Home, lets the dashboard load the balances and opens History. */
fun AppRun.openHistory() {
  home()
  waitFor { find("Парк Центральный") }
  click("История")
}

/**
 * Pulls History's list to refresh it, as the user does (the replacement server answers faster than
 * a network, so its rows may be written before the list's query listens).
 */
fun AppRun.pullHistoryToRefresh() {
  val refresh = waitFor { views(SwipeRefreshLayout::class.java).firstOrNull() }!!
  ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
}
