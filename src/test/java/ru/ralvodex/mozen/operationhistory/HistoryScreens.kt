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
 * History's operation list, at its top, once [text] shows in it. Rows missing there (SQLDelight
 * 1.5.0's query flow listens only after its first result, and a pull's balance refresh subscribes
 * the list anew) are fetched again by a pull, as a user would. No pull is made while the rows show:
 * one still running when the list reaches its end would fetch the first page again.
 */
fun AppRun.historyListShowing(text: String): RecyclerView {
  val list = views(RecyclerView::class.java, waitFor { views(SwipeRefreshLayout::class.java).firstOrNull() }!!).first()
  repeat(4) {
    if (it > 0) pullHistoryToRefresh()
    list.scrollToPosition(0)
    if (waitFor { find(text, list) } != null) return list
  }
  throw AssertionError("No \"$text\" in History's list: ${texts(list)}")
}
