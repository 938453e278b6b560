/*
 * Builds save parameters for a bank account from the form fields and the current State, then
 * returns the repository's Either result unchanged.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.requisite.EditBankAccountParams
import ru.ralvodex.mozen.requisite.edit.screen.view.BankAccountForm

internal suspend fun EditRequisiteViewModel.saveBankAccountTask(fields: BankAccountForm.Fields, state: EditRequisiteViewModel.State): Either<Throwable, Unit> {
  // Null outside BankAccount.Edit mode, which sends a null id.
  val mode = (mode as? EditRequisiteKey.Mode.BankAccount.Edit)
  val editParams = EditBankAccountParams(
    id = mode?.requisiteId,
    ownerInn = fields.ownerInn,
    bankAccountName = fields.name,
    ownerFirstName = fields.ownerFirstName,
    ownerLastName = fields.ownerLastName,
    // With the no-middle-name switch on, the hidden field's text is not saved.
    ownerMiddleName = fields.ownerMiddleName.takeUnless { fields.middleNameIsNotExists },
    bankAccountNumber = fields.accountNumber,
    bicNumber = fields.bicNumber,
    isDefault = state.isDefault ?: false
  )
  return requisiteRepository.saveBankAccount(editParams)
}
