/*
 * Deletes the requisite with the given id, records progress in deleteState and navigates back once
 * the delete succeeds.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal class DeleteBankAccountAction(
  private val viewModel: EditRequisiteViewModel,
  private val requisiteId: String
) : () -> Unit {

  override operator fun invoke() {
    viewModel.executor(EditRequisiteViewModel.State::deleteState) { viewModel.requisiteRepository.delete(requisiteId) }
      .onSuccess(NavigateBackOnSuccess(viewModel))
      .execute { copy(deleteState = it) }

  }

}
