/*
 * Turns each mark-read action into an API call for one notification and drops actions while the
 * stored mark-read state is loading. It emits a loading state first; on success it asks for the
 * unread count, marks the item read and reloads the read page, and on failure it stores the error.
 */
package ru.ralvodex.mozen.store.notificationcenter.worker

import com.github.brarotia.meowflux.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.transform
import ru.ralvodex.base.control.fold
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.notificaioncenter.ReadNotificationParamsNM
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.root.RootState

fun markReadNotificationEpic(api: AuthorizedApi): Epic = { actions ->
  actions
    .filterIsInstance<NotificationCenterAction.FetchMarkRead>()
    // ignore new requests while a mark-read request is still running
    .filterNot { state<RootState>().notificationCenter.markReadState.isLoading }
    .transform { (notification) ->
      emit(NotificationCenterAction.UpdateFetchMarkReadState(LceState(true, Unit, null)))
      // The single notification is sent as a one-item list, and fold runs ifRight or ifLeft
      // according to the call's result.
      api.markNotificationsRead(ReadNotificationParamsNM(listOf(notification))).fold(
        ifRight = {
          emit(NotificationCenterAction.FetchUnreadCount)
          emit(NotificationCenterAction.MarkRead(notification))
          emit(NotificationCenterAction.FetchNextRead(reloadPage = true))
          emit(NotificationCenterAction.UpdateFetchMarkReadState(LceState(false, Unit, null)))
        },
        ifLeft = {
          emit(NotificationCenterAction.UpdateFetchMarkReadState(LceState.fromError(it)))
        }
      )
      // Runs after either branch, so each request ends in a not-loading state with null data and
      // null error.
      emit(NotificationCenterAction.UpdateFetchMarkReadState(LceState(false, null, null)))
    }
}
