/*
 * Stores a save result of any type in saveState, leaving other fields unchanged.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import ru.ralvodex.mozen.ui.core.entity.Async

internal val SaveStateUpdate: (EditRequisiteViewModel.State, Async<*>) -> EditRequisiteViewModel.State = { state, newEnableState ->
  state.copy(saveState = newEnableState)
}
