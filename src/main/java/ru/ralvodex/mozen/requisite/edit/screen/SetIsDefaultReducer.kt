/*
 * Reducer that captures a chosen default flag and writes it into isDefault of any State it is
 * given.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal class SetIsDefaultReducer(
  private val isDefault: Boolean
): (EditRequisiteViewModel.State) -> EditRequisiteViewModel.State  {

  override operator fun invoke(state: EditRequisiteViewModel.State): EditRequisiteViewModel.State {
    return state.copy(isDefault = isDefault)
  }
}
