package ru.ralvodex.mozen.store.notificationcenter.worker

import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.epic.EpicContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.repository.datamappers.notificationcenter.toPaginationState
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.root.RootState

fun fetchNextUnreadNotificationEpic(
    api: AuthorizedApi
) = { ctx: EpicContext, actionsFlow: Flow<Action> ->
  flow<Action> {
    actionsFlow
        .filterIsInstance<NotificationCenterAction.FetchNextUnread>()
        .filterNot {
          // Requests arriving while a fetch is marked loading are dropped, not queued, so repeated
          // triggers cause only one request.
          ctx.state<RootState>().notificationCenter.nextUnreadState.isLoading
        }
        .collect {
          // When the cursor is null but no items are loaded yet, this is the first page, and the
          // fetch goes ahead.
          val state = ctx.state<RootState>().notificationCenter
          val unreadPagination = state.unreadPaginationState

          // nothing more to load unless a reload was requested
          if (unreadPagination.cursor == null
              && unreadPagination.items.isNotEmpty()
              && !it.reloadPage
          ) {
            return@collect
          }

          // Marking loading first makes the filter above drop duplicate triggers during the
          // request.
          emit(NotificationCenterAction.UpdateFetchNextUnreadState(LceState(true, Unit, null)))

          // A reload ignores the stored cursor and starts again from the first page.
          val cursor = if (it.reloadPage) null else unreadPagination.cursor
          val response = api
              .getNotifications(false, cursor, 32)
              .map { it.toPaginationState() }

          when (response) {
            is Either.Right -> {
              emit(NotificationCenterAction.UpdateUnreadPaginationState(response.value, it.reloadPage))
            }
            is Either.Left -> {
              emit(NotificationCenterAction.UpdateFetchNextUnreadState(LceState.fromError(response.value)))
              // Returning here skips the content update below, so the error state stays visible.
              return@collect
            }
          }

          emit(NotificationCenterAction.UpdateFetchNextUnreadState(LceState(false, Unit, null)))
        }
  }
}
