/*
 * Stores a content fetch result of any type in contentState, leaving other fields unchanged.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import ru.ralvodex.mozen.ui.core.entity.Async

internal val ContentUpdate: (EditRequisiteViewModel.State, Async<*>) -> EditRequisiteViewModel.State = { state, newEnableState ->
  state.copy(contentState = newEnableState)
}
