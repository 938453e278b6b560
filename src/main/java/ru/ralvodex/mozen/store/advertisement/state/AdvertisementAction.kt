/*
 * Defines actions that replace one placement's advertisement item or mark every stored item
 * invalid. FetchAdvertisement is a plain Action outside this sealed hierarchy.
 */
package ru.ralvodex.mozen.store.advertisement.state

import com.github.brarotia.meowflux.core.Action

sealed class AdvertisementAction : Action {
  data class FetchAdvertisement(val placement: String) : Action
  data class UpdateAdvertisementState(
    val placement: String,
    val state: AdvertisementState.AdvertisementItem
  ) : AdvertisementAction()
  object InvalidateAdvertisements : AdvertisementAction()
}
