package ru.ralvodex.mozen.store.notificationcenter.worker

import com.github.brarotia.meowflux.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import timber.log.Timber

/**
 * Loads the unread notification count on each FetchUnreadCount; a newer request replaces one still
 * running. On failure the count keeps its last value.
 */
fun fetchNotificationCountEpic(api: AuthorizedApi): Epic = { actions ->
  actions
    .filterIsInstance<NotificationCenterAction.FetchUnreadCount>()
    .transformLatest {
      when (val response = api.getNotificationCount()) {
        is Either.Right -> emit(NotificationCenterAction.UpdateUnreadCount(response.value.count))
        is Either.Left -> Timber.tag("Store").e(response.value)
      }
    }
}
