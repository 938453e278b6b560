/*
 * A reduced park balance for display that carries only the amount, the park and the fuel services.
 * It maps onto BalanceUM the same way: amount from balance, title from id, description from the
 * park name, and type always Park.
 */
package ru.ralvodex.mozen.ui.core.entity

import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.domain.entity.money.Money

data class ShortParkBalanceUM(
  val id: String,
  override val icon: IconRes,
  val balance: Money,
  val park: ShortParkBalance.Park,
  val fuelServices: List<FuelService>
) : BalanceUM() {

  val balanceType = BalanceType.Park
  override val amount: Money
    get() = balance

  override val title: String
    get() = id

  override val description: String
    get() = park.name

  override val type: BalanceType
    get() = balanceType
}
