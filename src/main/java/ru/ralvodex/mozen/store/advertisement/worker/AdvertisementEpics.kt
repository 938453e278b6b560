/*
 * Runs a single epic that answers each FetchAdvertisement action by loading the advertisement for
 * its placement into the shared RootState. The placement's entry in the advertisement map is read
 * first, and the request is skipped if that entry exists and is not invalidated. Otherwise it
 * emits a loading update, calls the API, and emits either the mapped advertisement or an error.
 * Each update is an UpdateAdvertisementState action, which the store applies to that placement's
 * entry.
 */
package ru.ralvodex.mozen.store.advertisement.worker

import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.epic.BaseEpicContext
import com.github.brarotia.meowflux.epic.EpicContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.settings.AdvertisementNM
import ru.ralvodex.mozen.domain.entity.advertisement.Advertisement
import ru.ralvodex.mozen.store.advertisement.state.AdvertisementAction
import ru.ralvodex.mozen.store.advertisement.state.AdvertisementState
import ru.ralvodex.mozen.store.root.RootState

fun advertisementEpics(
  api: AuthorizedApi
): List<EpicContext.(Flow<Action>) -> Flow<Action>> = listOf(
  { actions ->
    val context = this
    flow {
      actions.filterIsInstance<AdvertisementAction.FetchAdvertisement>().collect { action ->
        val rootState = (context as BaseEpicContext).state<RootState>()
        val old = rootState.advertisement.advertisements[action.placement]
        // an already known placement is only fetched again once it has been invalidated
        if (old != null && !old.invalid) return@collect
        // Keeps the previous content while loading so it can still be shown. Setting invalid to
        // false means that, once this is stored, repeat fetches for the same placement are skipped
        // until the entry is invalidated.
        emit(
          AdvertisementAction.UpdateAdvertisementState(
            placement = action.placement,
            state = AdvertisementState.AdvertisementItem(
              value = LceState(isLoading = true, content = old?.value?.content, error = null),
              invalid = false
            )
          )
        )
        // collect waits for this call to finish, so actions are handled one at a time.
        when (val response = api.fetchAdvertisement(action.placement)) {
          is Either.Right -> {
            val advertisementNM: AdvertisementNM = response.value
            // The arguments are passed by position, so their order must match the Advertisement
            // constructor.
            val advertisement = Advertisement(
              advertisementNM.image,
              advertisementNM.title,
              advertisementNM.text,
              advertisementNM.buttonText,
              advertisementNM.url
            )
            emit(
              AdvertisementAction.UpdateAdvertisementState(
                placement = action.placement,
                state = AdvertisementState.AdvertisementItem(
                  value = LceState(isLoading = false, content = advertisement, error = null),
                  invalid = false
                )
              )
            )
          }
          is Either.Left -> {
            // Errors are also stored with invalid set to false, so a failed placement is not
            // fetched again until it is invalidated.
            emit(
              AdvertisementAction.UpdateAdvertisementState(
                placement = action.placement,
                state = AdvertisementState.AdvertisementItem(
                  value = LceState.fromError(response.value as Throwable),
                  invalid = false
                )
              )
            )
          }
        }
      }
    }
  }
)
