/*
 * Suspend wrappers that look up a bank name by BIC or BIN through bankNameRepository.
 */
package ru.ralvodex.mozen.requisite.edit.screen

internal suspend fun EditRequisiteViewModel.bankNameByBicTask(bic: String) =
  bankNameRepository.fetchBankNameByBic(bic)

internal suspend fun EditRequisiteViewModel.bankNameByBinTask(bin: String) =
  bankNameRepository.fetchBankNameByBin(bin)
