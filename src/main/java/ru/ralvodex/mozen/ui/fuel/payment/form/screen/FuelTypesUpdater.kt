package ru.ralvodex.mozen.ui.fuel.payment.form.screen

/**
 * Does nothing while no fuel type is selected.
 */
internal class FuelTypesUpdater(
    private val controller: FuelPaymentFormControllerUi
) : (FuelPaymentFormViewModel.State) -> Unit {
    override operator fun invoke(state: FuelPaymentFormViewModel.State) {
        val selectedFuelTypeId = state.selectedFuelTypeId
        if (selectedFuelTypeId != null) {
            var fuelTypes = state.fuelTypes
            // The selected type is moved to the front only until a non-empty list has been shown.
            if (controller.headerShown) {
                fuelTypes = fuelTypes.sortedWith(FuelTypeComparator(state))
                // An empty list keeps headerShown set, so the reordering is tried again on the
                // next state.
                if (fuelTypes.isNotEmpty()) {
                    controller.headerShown = false
                }
            }
            controller
                .header
                .setFuelTypes(selectedFuelTypeId, fuelTypes)
        }
    }
}
