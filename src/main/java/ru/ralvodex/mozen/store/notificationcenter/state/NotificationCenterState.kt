/*
 * Holds the notification center's state together with the reducer that updates it from
 * NotificationCenterAction. Each Update action overwrites one field through copy, and plusPage
 * merges incoming pages. MarkRead flips the read flag on unread items where they already sit, and
 * Reset returns every field to its default. Fetch actions also reach the reducer but change
 * nothing.
 */
package ru.ralvodex.mozen.store.notificationcenter.state

import com.github.brarotia.meowflux.core.Reducer
import com.github.brarotia.meowflux.core.TypedReducer
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.domain.entity.notification.Notification
import ru.ralvodex.mozen.domain.entity.pagination.PaginationState

/**
 * Read and unread notification pages, the state of their requests, the unread count and the
 * state of the mark-read request.
 */
data class NotificationCenterState(
  val readPaginationState: PaginationState<Notification> = PaginationState.EMPTY,
  val nextReadState: LceState<Unit> = LceState(false, null, null),
  val unreadPaginationState: PaginationState<Notification> = PaginationState.EMPTY,
  val nextUnreadState: LceState<Unit> = LceState(false, null, null),
  val unreadCount: Int = 0,
  val markReadState: LceState<Unit> = LceState(false, null, null)
)

/**
 * With reload, the new page is returned as is. Otherwise its items are appended and the cursor is
 * taken from the new page. Example: holding 20 items, a page of 10 gives 30 items and the new
 * page's cursor; with reload it gives just those 10.
 */
private fun PaginationState<Notification>.plusPage(page: PaginationState<Notification>, reload: Boolean) =
  if (reload) page else PaginationState(items + page.items, page.cursor)

/**
 * TypedReducer is given a default NotificationCenterState as its initial value. Because the when
 * is an exhaustive expression over the sealed action class, adding an action will not compile
 * until it gets a branch here. MarkRead compares the id with every unread item: an absent id
 * leaves the list equal to before, and duplicate ids are all marked.
 */
val reducer: Reducer<NotificationCenterState> =
  TypedReducer(NotificationCenterState()) { state: NotificationCenterState, action: NotificationCenterAction ->
    when (action) {
      is NotificationCenterAction.UpdateFetchNextReadState -> state.copy(nextReadState = action.state)
      is NotificationCenterAction.UpdateFetchNextUnreadState -> state.copy(nextUnreadState = action.state)
      is NotificationCenterAction.UpdateFetchMarkReadState -> state.copy(markReadState = action.state)
      is NotificationCenterAction.UpdateReadPaginationState ->
        state.copy(readPaginationState = state.readPaginationState.plusPage(action.page, action.reload))
      is NotificationCenterAction.UpdateUnreadPaginationState ->
        state.copy(unreadPaginationState = state.unreadPaginationState.plusPage(action.page, action.reload))
      is NotificationCenterAction.UpdateUnreadCount -> state.copy(unreadCount = action.count)
      is NotificationCenterAction.MarkRead -> state.copy(
        unreadPaginationState = state.unreadPaginationState.copy(
          items = state.unreadPaginationState.items.map { if (it.id == action.notificationId) it.copy(isRead = true) else it }
        )
      )
      is NotificationCenterAction.Reset -> NotificationCenterState()
      is NotificationCenterAction.FetchNextRead,
      is NotificationCenterAction.FetchNextUnread,
      is NotificationCenterAction.FetchUnreadCount,
      is NotificationCenterAction.FetchMarkRead -> state
    }
  }
