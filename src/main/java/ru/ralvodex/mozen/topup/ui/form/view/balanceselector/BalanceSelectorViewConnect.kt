/*
 * Builds a balance selector wired to the top-up form view model: states with balances become
 * display props, and the user's selection is passed back to the view model.
 */
package ru.ralvodex.mozen.topup.ui.form.view.balanceselector

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormViewModel
import ru.ralvodex.mozen.ui.core.view.balance.selector.BalanceSelectorView
import ru.ralvodex.mozen.ui.core.view.balance.selector.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.props.StateProps
import splitties.views.dsl.core.Ui

/**
 * The init block runs after the view is constructed and wired.
 */
fun Ui.balanceSelectorView(viewModel: ParkTopUpFormViewModel, init: BalanceSelectorView.() -> Unit): BalanceSelectorView {
  // States with no balances are skipped, and the withdrawal limit is null when requisiteLimits is
  // null.
  return BalanceSelectorView(
    context = ctx,
    flow = viewModel.stateFlow.filterNot { it.balances.isEmpty() }.map { state ->
      StateProps(
        balances = state.balances,
        selectedBalance = state.selectedBalance,
        maxWithdrawalAmount = state.requisiteLimits?.maxWithdrawalAmount
      )
    },
    props = DispatchProps(
      updateSelectedBalance = viewModel::updateSelectedBalance
    )
  ).apply(init)
}
