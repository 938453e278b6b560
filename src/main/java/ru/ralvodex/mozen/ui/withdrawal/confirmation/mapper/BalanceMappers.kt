/*
 * Maps a balance to the source-account title shown on the confirmation screen.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation.mapper

import ru.ralvodex.mozen.domain.entity.balance.Balance
import ru.ralvodex.mozen.domain.entity.balance.GasBalance
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance

fun Balance.balanceTitle(): String {
  // Used as an expression with no else branch, so every Balance subtype needs a case here; both
  // park kinds use the park's name and the gas balance uses a fixed label.
  return when(this) {
    is ParkBalance -> this.park.name
    is ShortParkBalance -> this.park.name
    is GasBalance -> "Топливная карта"
  }
}
