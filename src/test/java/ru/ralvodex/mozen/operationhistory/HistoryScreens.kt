package ru.ralvodex.mozen.operationhistory

import androidx.recyclerview.widget.RecyclerView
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

/**
 * History's operation list once [text] shows in it. A pull also refreshes the balances, whose
 * update subscribes the list to its rows anew; rows written between that query and its listener go
 * unseen while the test holds the main looper, so the list is pulled again, as a user would.
 */
fun AppRun.historyListShowing(text: String): RecyclerView {
  val list = views(RecyclerView::class.java, waitFor { views(SwipeRefreshLayout::class.java).firstOrNull() }!!).first()
  repeat(3) {
    pullHistoryToRefresh()
    if (waitFor { find(text, list) } != null) return list
  }
  throw AssertionError("No \"$text\" in History's list: ${texts(list)}")
}
