/*
 * Requests Tinkoff card binding from the requisite repository and tracks the request in the
 * tinkoffState field.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormViewModel.State
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

internal fun WithdrawalFormViewModel.showTinkoffBindingFlow() {
  executor(State::tinkoffState) {
    requisiteRepository.bindTinkoffCardUrls()
  }
    .apply {
      // On success the result goes to the navigator as a card binding request, and execute stores
      // the request status after clearValue.
      onSuccess = { navigator.handleEvent(WithdrawalFlow.Event.TinkoffCardBindingRequested(it)) }
    }
    .execute { copy(tinkoffState = it.clearValue()) }
}
