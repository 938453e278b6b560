/*
 * Stateless action that hides an amount input view with GONE, so it takes no layout space.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import android.view.View

import ru.ralvodex.mozen.ui.core.view.amountinput.AmountInputFieldView

private object HideAmountInput : (AmountInputFieldView) -> Unit {
  override fun invoke(view: AmountInputFieldView) {
    view.visibility = View.GONE
  }
}
