/*
 * Action that runs the view model's findNearestStation.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

private object FindNearestStationAction : (FuelPaymentMapViewModel) -> Unit {
    override fun invoke(model: FuelPaymentMapViewModel) = model.findNearestStation()
}
