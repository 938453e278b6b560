/*
 * Defines the actions handled by the notification center's reducer in NotificationCenterState,
 * where the when over this sealed class is exhaustive. In that reducer the four Fetch actions
 * leave the state unchanged. The Update actions, MarkRead and Reset each replace part or all of
 * the state.
 */
package ru.ralvodex.mozen.store.notificationcenter.state

import com.github.brarotia.meowflux.core.Action
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.domain.entity.notification.Notification
import ru.ralvodex.mozen.domain.entity.pagination.PaginationState

/**
 * Fetch actions start the notification center epics; Update actions carry their results to the
 * reducer.
 */
sealed class NotificationCenterAction : Action {
  data class FetchNextRead(val reloadPage: Boolean) : NotificationCenterAction()
  data class FetchNextUnread(val reloadPage: Boolean) : NotificationCenterAction()
  /**
   * fetchNotificationCountEpic handles this action and answers with UpdateUnreadCount when the
   * request succeeds.
   */
  object FetchUnreadCount : NotificationCenterAction()
  data class FetchMarkRead(val notificationId: String) : NotificationCenterAction()

  /**
   * Each LceState<Unit> carries only the request's status. The loaded pages travel separately, in
   * the pagination actions.
   */
  data class UpdateFetchNextReadState(val state: LceState<Unit>) : NotificationCenterAction()
  data class UpdateFetchNextUnreadState(val state: LceState<Unit>) : NotificationCenterAction()
  data class UpdateFetchMarkReadState(val state: LceState<Unit>) : NotificationCenterAction()
  /** With reload the page replaces the list, otherwise it is appended. */
  data class UpdateReadPaginationState(val page: PaginationState<Notification>, val reload: Boolean) : NotificationCenterAction()
  /**
   * Follows the same rule as the read variant: reload replaces the unread list, and false appends
   * the page's items.
   */
  data class UpdateUnreadPaginationState(val page: PaginationState<Notification>, val reload: Boolean) : NotificationCenterAction()
  data class UpdateUnreadCount(val count: Int) : NotificationCenterAction()
  /**
   * Sets isRead only on matching items in the unread list; the read list and unreadCount are left
   * as they are.
   */
  data class MarkRead(val notificationId: String) : NotificationCenterAction()
  /**
   * Brings every field back to its default, including an unread count of 0 and empty pages.
   */
  object Reset : NotificationCenterAction()
}
