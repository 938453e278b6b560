/*
 * Builds the balance details view of the gas top-up form by mapping each view model state to its
 * props and sending visibility changes back to the view model.
 */
package ru.ralvodex.mozen.ui.gas.topup.form.view.balanceselector

import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.ui.core.view.balance.details.BalanceDetailsView
import ru.ralvodex.mozen.ui.core.view.balance.details.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.balance.details.props.StateProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
import ru.ralvodex.mozen.ui.gas.topup.form.GasTopUpFormViewModel
import splitties.views.dsl.core.Ui

/**
 * The safe cast turns any selected balance that is not a ParkBalanceUM into null, and the max
 * withdrawal amount stays null until requisite limits are present.
 */
internal inline fun Ui.balanceDetailsView(
  viewModel: GasTopUpFormViewModel,
  crossinline init: BalanceDetailsView.() -> Unit,
) = BalanceDetailsView(
  ctx,
  viewModel.stateFlow.map { state ->
    StateProps(
      selectedBalance = state.selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM,
      maxWithdrawalAmount = state.requisiteLimits?.maxWithdrawalAmount,
      isBalanceDetailsVisible = state.isBalanceDetailsVisible
    )
  },
  DispatchProps(updateBalanceDetailsVisibility = viewModel::updateBalanceDetailsVisibility)
).apply(init)
