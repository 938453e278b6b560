/*
 * Declares a RouteObserver that keeps the root Store it is given and adds no behaviour of its own.
 */
package ru.ralvodex.mozen.ui.core.advertisement

import com.github.brarotia.meowflux.core.Store
import ru.ralvodex.base.ui.mvi.core.routing.RouteObserver
import ru.ralvodex.mozen.store.root.RootState

class AdvertisementRouteObserver(
  val store: Store<RootState>
) : RouteObserver
