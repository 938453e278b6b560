/*
 * Reacts to a fuel type choice by searching again for the nearest station.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.gas.FuelType

private suspend fun onFuelTypeSelected(
    model: FuelPaymentMapViewModel,
    fuelType: FuelType
) {
    model.findNearestStation()
}
