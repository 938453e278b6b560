/*
 * Builds a balance selector view whose props come from the gas top-up form view model's state flow
 * and whose balance selection goes back to that view model.
 */
package ru.ralvodex.mozen.ui.gas.topup.form.view.balanceselector

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.ui.core.view.balance.selector.BalanceSelectorView
import ru.ralvodex.mozen.ui.core.view.balance.selector.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.props.StateProps
import ru.ralvodex.mozen.ui.gas.topup.form.GasTopUpFormViewModel
import splitties.views.dsl.core.Ui

fun Ui.balanceSelectorView(
  viewModel: GasTopUpFormViewModel,
  init: BalanceSelectorView.() -> Unit
): BalanceSelectorView {

  // States with no balances are skipped, so the view gets no props until some exist; a null
  // requisiteLimits gives a null maxWithdrawalAmount.
  val stateProps = viewModel.stateFlow
    .filterNot { it.balances.isEmpty() }
    .map { state ->
      StateProps(
        balances = state.balances,
        selectedBalance = state.selectedBalance,
        maxWithdrawalAmount = state.requisiteLimits?.maxWithdrawalAmount
      )
    }
  val dispatchProps = DispatchProps(
    updateSelectedBalance = viewModel::updateSelectedBalance
  )
  // The init block runs on the view only after its props are wired.
  return BalanceSelectorView(ctx, stateProps, dispatchProps)
    .apply(init)
}
