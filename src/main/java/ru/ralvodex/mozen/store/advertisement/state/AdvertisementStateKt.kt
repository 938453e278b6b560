/*
 * This reducer turns a null state into an empty one and returns the state unchanged for
 * non-advertisement actions.
 */
package ru.ralvodex.mozen.store.advertisement.state

import com.github.brarotia.meowflux.core.Action

val reducer = { action: Action, state: AdvertisementState? ->
  val s = state ?: AdvertisementState()
  if (action is AdvertisementAction) {
    when (action) {
      is AdvertisementAction.UpdateAdvertisementState -> {
        // Adding the pair inserts the placement or replaces its previous item.
        s.copy(
          advertisements = s.advertisements + (action.placement to action.state)
        )
      }
      is AdvertisementAction.InvalidateAdvertisements -> {
        // Keeps every value and only sets invalid to true.
        val invalidatedAds = s.advertisements.mapValues { (_, value) ->
          value.copy(invalid = true)
        }
        s.copy(
          advertisements = invalidatedAds
        )
      }
    }
  } else {
    s
  }
}
