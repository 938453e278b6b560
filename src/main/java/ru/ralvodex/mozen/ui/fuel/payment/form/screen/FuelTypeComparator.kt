/*
 * Ranks fuel types by one flag: whether each one's id differs from the state's selected id.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM

// Orders the selected fuel type before all others.
internal class FuelTypeComparator(
    private val state: FuelPaymentFormViewModel.State
) : Comparator<FuelTypeWithPriceUM> {
    override fun compare(first: FuelTypeWithPriceUM, second: FuelTypeWithPriceUM): Int {
        val isNotSelected1 = first.fuelTypeId != state.selectedFuelTypeId
        val isNotSelected2 = second.fuelTypeId != state.selectedFuelTypeId
        // Because false sorts before true, a selected item compares as smaller, and two items with
        // the same flag give 0.
        return compareValues(isNotSelected1, isNotSelected2)
    }
}
