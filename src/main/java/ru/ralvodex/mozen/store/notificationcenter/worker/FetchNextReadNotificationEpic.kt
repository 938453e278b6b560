/*
 * Handles FetchNextRead actions by fetching a page of read notifications from the API and emitting
 * actions that record the loading state and the received page. Because the loading flag is set
 * before the request and cleared only after the page is stored, FetchNextRead actions arriving
 * meanwhile are dropped.
 */
package ru.ralvodex.mozen.store.notificationcenter.worker

import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.epic.EpicContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.transform
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.repository.datamappers.notificationcenter.toPaginationState
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.root.RootState

fun fetchNextReadNotificationEpic(
  api: AuthorizedApi
): EpicContext.(Flow<Action>) -> Flow<Action> = { actions ->
  actions
    .filterIsInstance<NotificationCenterAction.FetchNextRead>()
    .filterNot { state<RootState>().notificationCenter.nextReadState.isLoading }
    .transform {
      val pagination = state<RootState>().notificationCenter.readPaginationState
      // Nothing more to load unless a reload of the first page was requested
      if (pagination.cursor == null && pagination.items.isNotEmpty() && !it.reloadPage) return@transform

      emit(NotificationCenterAction.UpdateFetchNextReadState(LceState(true, Unit, null)))
      // A reload always restarts from the first page by passing a null cursor.
      val cursor = if (it.reloadPage) null else pagination.cursor
      when (val notifications = api.getNotifications(true, cursor, 32)) {
        is Either.Left -> {
          // On failure the pagination state is left unchanged, so the same cursor is retried next
          // time.
          emit(NotificationCenterAction.UpdateFetchNextReadState(LceState.fromError(notifications.value)))
        }
        is Either.Right -> {
          val paginationState = notifications.value.toPaginationState()
          emit(NotificationCenterAction.UpdateReadPaginationState(paginationState, it.reloadPage))
          // Cleared only after the page is stored, so the next request reads the new cursor.
          emit(NotificationCenterAction.UpdateFetchNextReadState(LceState(false, Unit, null)))
        }
      }
    }
}
