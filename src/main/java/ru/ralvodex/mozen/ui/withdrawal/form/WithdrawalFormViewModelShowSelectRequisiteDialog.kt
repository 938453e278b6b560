/*
 * Opens the requisite selection dialog for a form state, passing the filtered requisites and
 * wiring the dialog's add, bind and select actions back to the view model. Choosing phone payout
 * updates the view model state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormViewModel.State
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.showSelectRequisiteDialog

internal fun WithdrawalFormViewModel.showSelectRequisiteDialogFor(state: State) {
  val provider = state.balance
  val requisites = filterRequisites(provider, state.requisitesOfBalanceType())
  // Without a selected requisite the dialog is not shown at all.
  val selectedRequisite = state.findSelectedRequisite() ?: return
  val phoneNumber = state.phoneNumber
  // Phone payout is offered only when available and the balance is not an individual entrepreneur.
  context.showSelectRequisiteDialog(
    selectedRequisite = selectedRequisite,
    requisites = ArrayList(requisites),
    addCard = this::addCard,
    addBankAccount = this::addBankAccount,
    addTinkoffBinding = this::showTinkoffBindingFlow,
    updateSelectedRequisite = this::updateSelectedRequisite,
    phoneNumberPayoutAvailable = phoneNumber.available && !provider.isIndividualEntrepreneur(),
    phoneNumberSelected = phoneNumber.selected,
    // Marks the phone number of the current state as selected
    onPhoneNumberPayout = { setState { copy(phoneNumber = this.phoneNumber.copy(selected = true)) } }
  )
}
