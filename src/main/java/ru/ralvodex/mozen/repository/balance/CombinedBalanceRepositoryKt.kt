@file:JvmName("CombinedBalanceRepositoryKt")

package ru.ralvodex.mozen.repository.balance

import ru.ralvodex.mozen.domain.entity.balance.Balance
import ru.ralvodex.mozen.domain.entity.balance.GasBalance

// Places the fuel balance (if any) before or after the park balances
fun combineBalances(
  parkBalances: List<Balance>,
  balance: GasBalance?,
  isFuelCardFirst: Boolean
): List<Balance> {
  if (balance != null) {
    // A null fuel balance yields the park list unchanged, e.g. two park balances and no fuel card
    // give two items, never three.
    return if (isFuelCardFirst) listOf(balance) + parkBalances
    else parkBalances + listOf(balance)
  }
  return parkBalances
}
