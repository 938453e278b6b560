/*
 * Builds the four notification-center epics, each with the same authorized API, and returns them
 * as one list.
 */
package ru.ralvodex.mozen.store.notificationcenter.worker

import com.github.brarotia.meowflux.epic.Epic
import ru.ralvodex.mozen.data.network.api.AuthorizedApi

fun createEpics(
  api: AuthorizedApi
): List<Epic> =
  listOf(
    fetchNotificationCountEpic(api),
    fetchNextUnreadNotificationEpic(api),
    fetchNextReadNotificationEpic(api),
    markReadNotificationEpic(api)
  )
