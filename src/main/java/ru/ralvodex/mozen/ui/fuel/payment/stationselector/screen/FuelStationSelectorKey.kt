/*
 * Parcelable screen key that carries the station ids to offer and creates the selector controller.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class FuelStationSelectorKey(
  val stationsToSelectIds: Set<String>
) : ScreenKey() {
  override fun createController(): Controller = FuelStationSelectorController()
}
