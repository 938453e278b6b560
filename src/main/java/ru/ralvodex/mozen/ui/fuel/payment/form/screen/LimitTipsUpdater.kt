/*
 * Decides whether submit is enabled and which limit tips, top-up button and amount error to show,
 * based on the requested roubles, the liters, the card balance and the station kind. Benzuber
 * stations check the amount against both the balance and benzuberLimit and show two tips. Other
 * stations check only the balance and offer the top-up button instead.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import ru.ralvodex.mozen.ui.fuel.payment.form.screen.FuelPaymentFormControllerUiKt.defaultAmount
import android.view.View
import ru.ralvodex.mozen.ui.core.util.formatMoney

class LimitTipsUpdater(private val ui: FuelPaymentFormControllerUi) : (FuelPaymentFormViewModel.State) -> Unit {
  override fun invoke(state: FuelPaymentFormViewModel.State) {
    val isBenzuberStation = state.isBenzuberStation
    val liters = state.liters
    val balance = state.fuelCardBalance
    val roubles = state.roubles
    if (isBenzuberStation) {
      // Without a balance or a benzuberLimit nothing is changed, so the views keep their previous
      // values.
      if (balance != null) {
        val benzuberLimit = state.benzuberLimit
        if (benzuberLimit != null) {
          // Example: roubles.value 1500 with balance.value 1000 gives true; a null amount never
          // counts as over.
          val isBalanceLessThanAmount = roubles != null && roubles.value > balance.value
          val isBenzuberLimitExceeded = roubles != null && roubles.value > benzuberLimit.value
          // Submit also needs liters of at least defaultAmount.
          ui.submitButton.isEnabled = liters != null && liters >= defaultAmount && !isBalanceLessThanAmount && !isBenzuberLimitExceeded
          ui.topUpButton.visibility = View.GONE
          ui.limitTipsLayout.visibility = View.VISIBLE

          val benzuberLimitTip = ui.limitTipByLimit
          benzuberLimitTip.setLimit(benzuberLimit.formatMoney())
          benzuberLimitTip.setIsError(isBenzuberLimitExceeded)

          val balanceLimitTip = ui.limitTipByBalance
          balanceLimitTip.setLimit(balance.formatMoney())
          balanceLimitTip.setIsError(isBalanceLessThanAmount)

          // The balance error wins when both checks fail.
          ui.amountInput.roublesErrorMessage = (when {
            isBalanceLessThanAmount -> "Недостаточно средств на балансе"
            isBenzuberLimitExceeded -> "Сумма превышает заданный парком лимит"
            else -> null
          })
        }
      }
    } else {
      // Determines if Fuel Card Balance is less than the Requested Amount
      val isBalanceLessThanAmount = roubles != null && (balance != null && roubles.value > balance.value)
      ui.submitButton.isEnabled = liters != null && liters >= defaultAmount && !isBalanceLessThanAmount
      ui.topUpButton.visibility = if (isBalanceLessThanAmount) View.VISIBLE else View.GONE
      ui.limitTipsLayout.visibility = View.GONE
      ui.amountInput.roublesErrorMessage = (when {
        isBalanceLessThanAmount -> "Недостаточно денег на топливной карте"
        else -> null
      })
    }
  }
}
