/*
 * Parcelable screen key holding the station id; createController returns a new controller that
 * reads this id back.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class FuelStationDetailsKey(val gasStationId: String) : ScreenKey() {
  override fun createController(): Controller = FuelStationDetailsController()
}
