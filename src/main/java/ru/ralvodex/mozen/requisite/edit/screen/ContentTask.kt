/*
 * Suspend wrapper that loads requisites from requisiteRepository, passing forceRefresh through
 * unchanged.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal suspend fun EditRequisiteViewModel.fetchContentTask(forceRefresh: Boolean) =
  requisiteRepository.fetch(forceRefresh)
