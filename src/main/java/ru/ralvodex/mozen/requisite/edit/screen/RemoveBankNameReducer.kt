/*
 * Clears the bank icon while leaving bankIconState and every other field untouched.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal val RemoveBankNameReducer: (EditRequisiteViewModel.State) -> EditRequisiteViewModel.State = { state ->
  state.copy(bankIcon = null)
}
