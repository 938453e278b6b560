/*
 * Holds advertisement items keyed by placement string, each pairing a load state with an invalid
 * flag.
 */
package ru.ralvodex.mozen.store.advertisement.state

import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.domain.entity.advertisement.Advertisement

data class AdvertisementState(
  val advertisements: Map<String, AdvertisementItem> = emptyMap()
) {
  data class AdvertisementItem(
    val value: LceState<Advertisement>,
    val invalid: Boolean
  )
}
