/*
 * Reacts to a balance change by searching again for the nearest station.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.ui.core.entity.BalanceUM

private suspend fun onBalanceUpdated(
    model: FuelPaymentMapViewModel,
    balance: BalanceUM
) {
    model.findNearestStation()
}
