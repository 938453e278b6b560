/*
 * Selects the bank-icon loading state that both bank-icon fetches hand to executor.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal val BankIconStateRef = EditRequisiteViewModel.State::bankIconState
