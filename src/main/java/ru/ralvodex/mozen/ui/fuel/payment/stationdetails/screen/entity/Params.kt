/*
 * Carries the id of the fuel station a details screen shows.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.entity

data class Params(
  val fuelStationId: String
)
