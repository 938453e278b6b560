/*
 * Turns each emitted park balance into its UI model, reading text resources through the resource
 * reader of the given withdrawal form view model.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalance

internal fun Flow<ParkBalance>.toParkBalanceUMs(viewModel: WithdrawalFormViewModel): Flow<ParkBalanceUM> {
  // Mapping runs once per emission, not ahead of time.
  return map { parkBalance ->
    parkBalance.mapParkBalance(
      resourceReader = viewModel.resourceReader
    )
  }
}
