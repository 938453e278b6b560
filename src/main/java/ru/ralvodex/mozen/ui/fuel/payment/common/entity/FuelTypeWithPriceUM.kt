/*
 * UI model pairing a fuel type with its price, which may lack formatted text.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.entity

import ru.ralvodex.mozen.domain.entity.money.Money

 data class FuelTypeWithPriceUM(
	 val fuelTypeId: String,
	 val fuelTypeName: String,
	 val formattedPrice: String?,
	 val price: Money
 )
