/*
 * Stacks a toolbar, two tabs and a horizontal, snapping list of exactly two page models. Tabs and
 * pages stay in step both ways: selecting a tab scrolls to its page, and a swipe that comes to
 * rest selects the matching tab. Each side checks the other's position first, so neither starts
 * the other again. The unread page loads through the view model, while the read page dispatches
 * store actions directly. Marking read goes to the store from both pages. Two subscriptions drive
 * the view: the view model's state and the app's foreground state.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.diffIf
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.core.Store
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.mvi.core.util.AndroidAppState
import ru.ralvodex.base.ui.mvi.core.util.AppState
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.notificationcenter.list.screen.entity.NotificationUM
import ru.ralvodex.mozen.notificationcenter.list.screen.view.NotificationCenterListPageViewModel_
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * The notification center, written from its controller and view model: two pages, unread (its tab
 * shows the unread count) and read, each a NotificationCenterListPageView; a swipe or a tab moves
 * between them. An unread notification's button marks it read through the store; back in the
 * foreground, the unread page and count are fetched anew.
 */
class NotificationCenterListControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: NotificationCenterListViewModel,
  private val appState: AppState,
  private val store: Store<RootState>
) : Ui {

  private val toolbar = view(::MozenToolbar) {
    setBackIcon(null)
    setTitle("Уведомления")
  }

  /**
   * Tab positions 0 and 1 match the page order built in pagesController; the tab code and the
   * scroll listener rely on that.
   */
  private val tabs: TabLayout = TabLayout(ctx).apply {
    addTab(newTab().setText(UNREAD))
    addTab(newTab().setText(READ))
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Scrolls only when the page is not already there, which is the case when a swipe selected
        // this tab. The logged event depends on the position alone.
        if (pagesLayout.findFirstCompletelyVisibleItemPosition() != tab.position) pages.scrollToPosition(tab.position)
        viewModel.logEvent(if (tab.position == 0) "NotificationCenter_Unread_Click" else "NotificationCenter_Read_Click")
      }
      override fun onTabUnselected(tab: TabLayout.Tab) = Unit
      override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
  }

  /**
   * Always builds two models, unread then read, with fixed ids, so page positions stay 0 and 1 for
   * the tab sync.
   */
  private val pagesController = object : TypedEpoxyController<NotificationCenterListViewModel.State>() {
    override fun buildModels(state: NotificationCenterListViewModel.State) {
      // One callback serves both pages and dispatches FetchMarkRead with the item's id; errors
      // come back as markReadState.
      val markRead = { item: NotificationUM -> store.dispatch(NotificationCenterAction.FetchMarkRead(item.id)) }
      NotificationCenterListPageViewModel_()
        .id("unread")
        .content(state.unreadPaginationState to state.nextUnreadState)
        .emptyStateIconRes(R.drawable.img_no_content_48_90dp)
        .emptyStateMessage("Новых уведомлений нет")
        .loadNextContent { viewModel.fetchNextUnread(false) }
        .reloadContent { viewModel.fetchNextUnread(true) }
        .markRead(markRead)
        .addTo(this)
      NotificationCenterListPageViewModel_()
        .id("read")
        .content(state.readPaginationState to state.nextReadState)
        .emptyStateIconRes(R.drawable.img_no_content_48_90dp)
        .emptyStateMessage("Здесь будут прочитанные уведомления")
        .loadNextContent { store.dispatch(NotificationCenterAction.FetchNextRead(false)) }
        .reloadContent { store.dispatch(NotificationCenterAction.FetchNextRead(true)) }
        .markRead(markRead)
        .addTo(this)
    }
  }

  /**
   * Horizontal, with a PagerSnapHelper attached below, so a swipe settles on one whole page.
   */
  private val pagesLayout = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)

  private val pages: EpoxyRecyclerView = view(::EpoxyRecyclerView) {
    layoutManager = pagesLayout
    PagerSnapHelper().attachToRecyclerView(this)
    setController(pagesController)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This is -1 while no page is fully visible, so the check skips it and acts only once
        // scrolling is idle.
        val page = pagesLayout.findFirstCompletelyVisibleItemPosition()
        if (newState == RecyclerView.SCROLL_STATE_IDLE && page >= 0 && page != tabs.selectedTabPosition) tabs.getTabAt(page)?.select()
      }
    })
  }

  override val root = verticalLayout {
    setBackgroundResource(R.color.white)
    add(toolbar, LinearLayout.LayoutParams(matchParent, wrapContent))
    add(tabs, lParams(matchParent, wrapContent))
    // A zero height with weight 1 gives the pages all the height left under the toolbar and tabs.
    add(pages, lParams(matchParent, 0, weight = 1f))
  }

  init {
    viewModel.stateFlow.observe(root) {
      // The pages are rebuilt only when one of the four pagination fields changes, not on count or
      // mark-read changes.
      diff(
        NotificationCenterListViewModel.State::unreadPaginationState,
        NotificationCenterListViewModel.State::nextUnreadState,
        NotificationCenterListViewModel.State::readPaginationState,
        NotificationCenterListViewModel.State::nextReadState
      ) { state -> pagesController.setData(state) }
      diff(NotificationCenterListViewModel.State::unreadCount) { state ->
        tabs.getTabAt(0)?.text = if (state.unreadCount > 0) "$UNREAD (${state.unreadCount})" else UNREAD
      }
      diff(NotificationCenterListViewModel.State::markReadState) { state ->
        state.markReadState.error?.message?.let { Snackbar.make(root, it, Snackbar.LENGTH_LONG).show() }
      }
    }
    (appState as AndroidAppState).state.observe(root) {
      // Fires only on a change into Foreground from a known other state, so the first emission
      // never reloads. For example, Background to Foreground reloads the unread page with true.
      diffIf({ previous, current -> previous != null && previous != current && current == AppState.State.Foreground }) {
        viewModel.fetchNextUnread(true)
      }
    }
  }

  private companion object {
    const val UNREAD = "Непрочитанные"
    const val READ = "Прочитанные"
  }
}
