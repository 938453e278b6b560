/*
 * Holds one park balance prepared for display, with its withdrawal, top-up and fuel-service flags,
 * and exposes it through the shared BalanceUM contract. The overridden properties only map its own
 * fields: amount to balance, title to id, description to the park's name, and type to the fixed
 * park kind. Callers that work with BalanceUM can therefore treat it like any other balance.
 */
package ru.ralvodex.mozen.ui.core.entity

import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Money

data class ParkBalanceUM(
  val id: String,
  override val icon: IconRes,
  val balance: Money,
  val park: ParkBalance.Park,
  val requisiteType: RequisiteType,
  val withdrawalRestrictedReason: RestrictReasonUM?,
  val details: List<Any>,
  val state: List<BalanceStateUM>,
  val nonResidentWithdrawAllowed: Boolean,
  val gasTopUpAllowed: Boolean,
  val availableBalance: Money,
  val requisiteLimits: List<ParkBalance.RequisiteLimits>,
  val balanceTopupBankName: String?,
  val balanceTopupBankNames: List<String>?,
  val sbpAvailable: Boolean,
  val fuelServices: List<FuelService>,
  val penniesAvailable: Boolean,
  val employmentType: String?
) : BalanceUM() {

  /**
   * Because it is declared in the body, it is left out of the generated equals, hashCode, copy and
   * toString, and it is always Park.
   */
  val balanceType = BalanceType.Park

  override val amount: Money
    get() = balance

  override val title: String
    get() = id

  override val description: String
    get() = park.name

  override val type: BalanceType
    get() = balanceType

  sealed class BalanceStateUM {
    data class AccountStateItemUM(
      val title: String,
      val description: String,
      val icon: Int
    ) : BalanceStateUM()
  }

  /**
   * A null withdrawalRestrictedReason carries no reason at all. The NoContract variants add button
   * text, and only EDGVR also carries a contract URL.
   */
  sealed class RestrictReasonUM {
    data class RestrictedForAccount(val reason: String) : RestrictReasonUM()
    data class Unknown(val reason: String) : RestrictReasonUM()
    sealed class NoContract : RestrictReasonUM() {
      data class EDGVR(
        val createContractUrl: String,
        val reason: String,
        val buttonText: String
      ) : NoContract()

      data class NOEDGVR(val reason: String, val buttonText: String) : NoContract()
    }
  }
}
