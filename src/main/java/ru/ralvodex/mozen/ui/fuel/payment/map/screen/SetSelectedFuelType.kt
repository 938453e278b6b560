/*
 * Records the chosen fuel type in screen state via setState, copying the rest unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.gas.FuelType

private suspend fun setSelectedFuelType(
    model: FuelPaymentMapViewModel,
    fuelType: FuelType
) {
    model.setState {
        copy(selectedFuelType = fuelType)
    }
}
