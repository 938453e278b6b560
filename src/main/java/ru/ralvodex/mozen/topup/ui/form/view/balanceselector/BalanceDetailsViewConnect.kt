/*
 * Builds a balance details view inside a splitties Ui and binds it to the top-up form view model.
 * Form state feeds its props, and visibility changes go back through
 * updateBalanceDetailsVisibility.
 */
package ru.ralvodex.mozen.topup.ui.form.view.balanceselector

import kotlinx.coroutines.flow.map

import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormViewModel
import ru.ralvodex.mozen.ui.core.view.balance.details.BalanceDetailsView
import ru.ralvodex.mozen.ui.core.view.balance.details.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.balance.details.props.StateProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

import splitties.views.dsl.core.Ui

fun Ui.balanceDetailsView(
    viewModel: ParkTopUpFormViewModel,
    init: BalanceDetailsView.() -> Unit
): BalanceDetailsView {
    // The selected balance is passed only when it is a ParkBalanceUM, otherwise null. The maximum
    // withdrawal amount is null whenever requisiteLimits is null.
    val view = BalanceDetailsView(
        ctx,
        viewModel.stateFlow.map { state ->
            StateProps(
                state.selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM,
                state.requisiteLimits?.maxWithdrawalAmount,
                state.isBalanceDetailsVisible
            )
        },
        DispatchProps(viewModel::updateBalanceDetailsVisibility)
    )
    init(view)
    return view
}
