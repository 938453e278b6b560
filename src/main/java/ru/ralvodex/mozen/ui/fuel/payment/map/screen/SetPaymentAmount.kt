/*
 * Stores the entered payment amount in screen state through the model's setState updater.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.money.Money

private suspend fun setPaymentAmount(
    model: FuelPaymentMapViewModel,
    money: Money,
) {
    model.setState { copy(paymentAmount = money) }
}
