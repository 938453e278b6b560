/*
 * Builds the amount input field of the gas top-up form: each state the view model emits is mapped
 * to display props, and amount edits go back through the view model's updateAmount.
 */
package ru.ralvodex.mozen.ui.gas.topup.form.view.amountinput

import com.github.brarotia.meowflux.connect.resourceReader
import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.amountinput.AmountInputFieldView
import ru.ralvodex.mozen.ui.core.view.amountinput.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.amountinput.props.StateProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
import ru.ralvodex.mozen.ui.gas.topup.form.GasTopUpFormViewModel
import splitties.views.dsl.core.Ui

internal inline fun Ui.amountInputFieldView(
  viewModel: GasTopUpFormViewModel,
  crossinline init: AmountInputFieldView.() -> Unit,
): AmountInputFieldView {
  // Created once per call and captured by the mapping lambda, so every state emission formats the
  // limit message with this same reader.
  val reader = resourceReader(ctx)
  // The limit message stays null while requisiteLimits is null; numbersOnly is true only for a
  // ParkBalanceUM whose penniesAvailable is false, and false for any other balance.
  return AmountInputFieldView(
    ctx,
    viewModel.stateFlow.map { state ->
      StateProps(
        limitMessage = state.requisiteLimits?.let { limits ->
          reader.getFormattedString(
            R.string.amount_input_field_limit_message,
            limits.minWithdrawalAmount.formatMoney(),
            limits.maxWithdrawalAmount.formatMoney()
          )
        },
        maxWithdrawal = null,
        isAmountValid = state.isAmountValid,
        isEnabled = true,
        numbersOnly = when (val selectedBalance = state.selectedBalance) {
          is BalanceSelectorBalanceUM.ParkBalanceUM -> !selectedBalance.penniesAvailable
          else -> false
        }
      )
    },
    DispatchProps(
      updateAmount = viewModel::updateAmount,
    )
  ).apply(init)
}
