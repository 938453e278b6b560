/*
 * Copies the state's balance into the balance view: a full park balance fills every field, a short
 * one fills only logo, name and total.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.ShortParkBalanceUM

internal class BalanceStateRenderer (val ui : WithdrawalFormControllerUi) : (WithdrawalFormViewModel.State) -> Unit {

  override fun invoke(state: WithdrawalFormViewModel.State) {
    ui.balanceView.apply {
      when (val balance = state.balance) {
        is ParkBalanceUM -> {
          logo = balance.icon
          name = balance.park.name
          totalAmountValue = balance.balance
          availableAmountValue = balance.availableBalance
          // Only the EpoxyItem entries among the details are kept, and other entry types are
          // dropped.
          conditionsValue = balance.details.filterIsInstance<EpoxyItem>()
        }
        is ShortParkBalanceUM -> {
          // The short form leaves availableAmountValue and conditionsValue as an earlier render
          // set them.
          logo = balance.icon
          name = balance.park.name
          totalAmountValue = balance.balance
        }
        // A null balance leaves the view untouched, and any other type throws
        // IllegalStateException through error().
        null -> Unit
        else -> error("Incorrect balance type: ${balance::class.simpleName}")
      }
    }
  }
}
