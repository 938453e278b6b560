/*
 * Aggregates the cache, referrer, advertisement and notification center slices into one immutable
 * root state, each slice defaulting to its own no-argument constructor.
 */
package ru.ralvodex.mozen.store.root

import com.github.brarotia.meowflux.cache.CacheState
import ru.ralvodex.mozen.store.advertisement.state.AdvertisementState
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterState
import ru.ralvodex.mozen.store.referrer.state.ReferrerState

data class RootState(
  val cache: CacheState = CacheState(),
  val referrer: ReferrerState = ReferrerState(),
  val advertisement: AdvertisementState = AdvertisementState(),
  val notificationCenter: NotificationCenterState = NotificationCenterState()
)
