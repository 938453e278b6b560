/*
 * Turns fetchFeeState into the continue button's loading flag and the commission hint text.
 * Initial and Loading show the plain description, Success shows the formatted fee, and Fail shows
 * the error text. A null fee on Success gives an empty amount. WithdrawalStateUpdater also sets
 * continueButton.loading, so whichever updater runs last decides the spinner.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.util.formatMoney

internal class ContinueButtonUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    controller.continueButton.loading = state.fetchFeeState.isLoading()
    val description = if (state.fetchFeeState is Async.Initial || state.fetchFeeState is Async.Loading<*>) {
      controller.ctx.getString(R.string.withdrawal_button_description)
    } else if (state.fetchFeeState is Async.Success<*>) {
      controller.ctx.getString(R.string.withdrawal_button_fee, state.fee?.formatMoney().orEmpty())
    } else if (state.fetchFeeState is Async.Fail<*>) {
      controller.ctx.getString(R.string.withdrawal_button_error)
    } else {
      // Any Async subtype not matched above reaches this throw and aborts the update.
      throw NoWhenBranchMatchedException()
    }
    controller.commissionHintView.text = description
  }
}
