/*
 * Bundles the push epics, each built with the same authorized API client.
 */
package ru.ralvodex.mozen.store.push.worker

import com.github.brarotia.meowflux.epic.Epic

import ru.ralvodex.mozen.data.network.api.AuthorizedApi

fun updateTokenEpics(api: AuthorizedApi): List<Epic> = listOf(
  updateTokenEpic(api)
)
