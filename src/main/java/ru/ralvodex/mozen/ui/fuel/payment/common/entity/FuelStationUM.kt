package ru.ralvodex.mozen.ui.fuel.payment.common.entity

 /**
  * Station with its coordinates and per-fuel prices; lot holds the longitude.
  */
 data class FuelStationUM(
	 val id: String,
	 val lat: Double,
	 val lot: Double,
	 val fuelPrices: List<FuelTypeWithPriceUM>,
	 val name: String,
	 val address: String
 )
