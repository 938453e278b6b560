package ru.ralvodex.mozen.ui.withdrawal.form.view.amountinput

import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.amountinput.AmountInputFieldView
import ru.ralvodex.mozen.ui.core.view.amountinput.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.amountinput.props.StateProps
import ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormViewModel
import splitties.views.dsl.core.Ui

/**
 * Подключение [AmountInputFieldView] к [WithdrawalFormViewModel].
 *
 * @param viewModel связанная ViewModel
 */
internal fun Ui.amountInputField(
    viewModel: WithdrawalFormViewModel,
    body: AmountInputFieldView.() -> Unit,
) =
    AmountInputFieldView(ctx, changes = viewModel.stateFlow.map { state ->
        val maxAmount = state.findRequisiteLimits()?.maxWithdrawalAmount
        // When the limits are inverted, the minimum is clamped to the maximum so the hint never
        // shows a minimum above the maximum, e.g. min 500 and max 300 show 300 to 300.
        val minAmount =
            state.findRequisiteLimits()?.minWithdrawalAmount.let { min ->
                if (maxAmount != null && min != null && maxAmount < min) {
                    maxAmount
                } else {
                    min
                }
            }
        // A missing limit becomes an empty string in the hint. The maxAmount passed here is the
        // raw maximum, not the clamped pair. Only whole roubles are typed when the balance is a
        // ParkBalanceUM with pennies unavailable.
        StateProps(
            limitMessage = ctx.getString(
                R.string.amount_input_field_limit_message,
                minAmount?.formatMoney().orEmpty(),
                maxAmount?.formatMoney().orEmpty(),
            ),
            maxWithdrawal = state.findRequisiteLimits()?.maxWithdrawalAmount,
            isAmountValid = state.isWithdrawalAmountValid,
            isEnabled = state.withdrawalState.isLoading().not(),
            numbersOnly = (state.balance as? ParkBalanceUM)?.penniesAvailable == false,
        )
    },
        props = DispatchProps(
            updateAmount = viewModel::updateWithdrawalAmount,
        )).apply(body)
