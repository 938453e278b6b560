/*
 * Folds a bank-name lookup result into the state, putting its status in bankIconState and any
 * resolved icon in bankIcon.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import ru.ralvodex.mozen.domain.entity.requisite.BankName
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.asSuccess
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.mapper.BankNameMappersKt.toBankNameUM

internal val BankIconUpdate: (EditRequisiteViewModel.State, Async<BankName>) -> EditRequisiteViewModel.State = { state, newBankNameState ->
  val newLoadableState = newBankNameState.clearValue()
  val newBankName = (newBankNameState as? Async.Success)?.value
  val newBankIcon = newBankName?.let { toBankNameUM(it).icon }
  state.copy(bankIcon = newBankIcon, bankIconState = newLoadableState)
}
