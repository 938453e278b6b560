package ru.ralvodex.mozen.ui.core.entity

import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Reduced park balance with only id, amount, park and fuel services; the getters mirror
 * ParkBalanceUM.
 */
data class ShortParkBalanceUM(
  val id: String,
  override val icon: IconRes,
  val balance: Money,
  val park: ShortParkBalance.Park,
  val fuelServices: List<BalanceServiceUM>
) : BalanceUM() {

  /**
   * Declared in the body, so not part of the data class equals or copy; the type is always Park.
   */
  val balanceType = BalanceType.Park
  override fun getAmount(): Money {
    return balance
  }

  override fun getTitle(): String {
    return id
  }

  override fun getDescription(): String {
    return park.name
  }

  override fun getType(): BalanceType {
    return balanceType
  }
}
