/*
 * Copies a balance and a limit into the payment form state: the amount, or null when there is no
 * balance; tips only from a gas balance; the pennies flag only from a park balance, otherwise
 * true.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM

internal object BalanceStateReducer :  (FuelPaymentFormViewModel.State, Pair<BalanceUM?, Money?>) -> FuelPaymentFormViewModel.State {
  override fun invoke(p1: FuelPaymentFormViewModel.State, p2: Pair<BalanceUM?, Money?>): FuelPaymentFormViewModel.State =p1.copy(
    fuelCardBalance = p2.first?.amount,
    tips = (p2.first as? GasBalanceUM)?.paymentTips.orEmpty(),
    benzuberLimit = p2.second,
    penniesAvailable = (p2.first as? ParkBalanceUM)?.penniesAvailable ?: true
  )
}
