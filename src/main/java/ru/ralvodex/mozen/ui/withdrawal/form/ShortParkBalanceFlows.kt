/*
 * Turns each emitted short park balance into its UI model; unlike the full balance mapping, no
 * resource reader is needed.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.ui.core.entity.ShortParkBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapShortParkBalance

internal fun Flow<ShortParkBalance>.toShortParkBalanceUMs(): Flow<ShortParkBalanceUM> {
  return map { it.mapShortParkBalance() }
}
