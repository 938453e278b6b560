/*
 * Switches the form between phone-number withdrawal and the other modes by the
 * phoneNumber.selected flag. When selected, it shows the bank selector, phone input and rules
 * view, and restyles the requisite selector with a phone icon, accent tint and fixed labels. It
 * then focuses the phone field. When not selected, it hides those three views but leaves the
 * requisite selector's icon and texts as they were.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import androidx.core.view.isVisible
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R

internal class PhoneRequisiteUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function1<WithdrawalFormViewModel.State, Unit> {
  override fun invoke(state: WithdrawalFormViewModel.State) {
    if (state.phoneNumber.selected) {
      controller.bankSelectorView.isVisible = true
      controller.phoneInputField.isVisible = true
      controller.sbpRulesView.isVisible = true
      controller.requisiteSelectorView.run {
        iconView.setImageResource(R.drawable.ic_phone_24dp)
        iconView.imageTintList = iconView.context.getColorStateListCompat(R.color.accent)
        valueView.text = "По номеру телефона"
        detailView.text = "Вывести по номеру телефона"
      }
      // Focus is requested on every call while selected, so each state update in this mode moves
      // focus back to the phone field.
      controller.phoneInputField.requestFocus()
    } else {
      controller.bankSelectorView.isVisible = false
      controller.phoneInputField.isVisible = false
      controller.sbpRulesView.isVisible = false
    }
  }
}
