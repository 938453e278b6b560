/*
 * Selects the content loading state that fetchContent hands to executor.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal val ContentStateRef = EditRequisiteViewModel.State::contentState
