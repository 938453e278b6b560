/*
 * Suspend action that asks the fuel repository to hide the fuel top-up hint.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

internal object HideCardTopUpHintAction : suspend (FuelPaymentMapViewModel) -> Unit {
    override suspend fun invoke(model: FuelPaymentMapViewModel): Unit =
        model.fuelRepository.hideFuelTopUpHint()
}
