/*
 * Builds an amount input view inside a splitties Ui and ties it to the top-up form view model.
 * Each form state emission is mapped to the view's StateProps, and amount edits are sent back
 * through updateAmount.
 */
package ru.ralvodex.mozen.topup.ui.form.view.amountinput

import com.github.brarotia.meowflux.connect.resourceReader

import kotlinx.coroutines.flow.map

import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormViewModel
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.amountinput.AmountInputFieldView
import ru.ralvodex.mozen.ui.core.view.amountinput.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.amountinput.props.StateProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

import splitties.views.dsl.core.Ui

fun Ui.amountInputFieldView(
    viewModel: ParkTopUpFormViewModel,
    init: AmountInputFieldView.() -> Unit
): AmountInputFieldView {
    // resourceReader comes from the connect library and is called with the context before the view is created.
    resourceReader(ctx)
    // The first prop is "от " plus the formatted minimum top-up amount, or null when limits or the
    // minimum are absent. The last is true only for a ParkBalanceUM whose penniesAvailable is
    // false; any other or null balance gives false.
    val view = AmountInputFieldView(
        ctx,
        viewModel.stateFlow.map { state ->
            StateProps(
                state.requisiteLimits
                    ?.minTopupAmount
                    ?.let { minAmount -> "от ${minAmount.formatMoney()}" },
                null,
                state.isAmountValid,
                true,
                (state.selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM)
                    ?.let { it.penniesAvailable.not() }
                    ?: false
            )
        },
        DispatchProps(viewModel::updateAmount)
    )
    // init runs on the already wired view, so the caller's setup sees live bindings before the
    // view is returned.
    init(view)
    return view
}
