/*
 * Opens the payment rules page in a custom tab, picking the propane rules or the general fuel
 * rules by whether FuelType supports the given id.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.extensions

import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.util.AndroidUrlOpener

/**
 * The receiver must be an AndroidUrlOpener, because both branches cast it to that type before
 * opening the tab.
 */
fun UrlOpener.openPaymentRules(fuelTypeId: String, fuelService: FuelService) {
	// Only the first two FuelService entries open a rules page
	when (fuelService.ordinal) {
		0 -> {
			val url = if (FuelType.Companion.isSupported(fuelTypeId)) {
				"https://mozen.io/propane-rules/"
			} else {
				"https://mozen.io/fuel-rules/"
			}
			(this as AndroidUrlOpener).openCustomTab(url)
		}
		1 -> {
			val url = if (FuelType.Companion.isSupported(fuelTypeId)) {
				"https://mozen.io/propane-rules/"
			} else {
				"https://mozen.io/fuel-rules/"
			}
			(this as AndroidUrlOpener).openCustomTab(url)
		}
	}
}
