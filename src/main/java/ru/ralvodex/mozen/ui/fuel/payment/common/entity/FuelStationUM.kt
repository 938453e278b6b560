package ru.ralvodex.mozen.ui.fuel.payment.common.entity

 /**
  * Station with its coordinates and per-fuel prices.
  */
 data class FuelStationUM(
	 val stationId: String,
	 val latitude: Double,
	 val longitude: Double,
	 val fuelPrices: List<FuelTypeWithPriceUM>,
	 val stationName: String,
	 val stationAddress: String
 )
