/*
 * Selects the save status that saveCard and saveBankAccount hand to executor.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal val SaveStateRef = EditRequisiteViewModel.State::saveState
