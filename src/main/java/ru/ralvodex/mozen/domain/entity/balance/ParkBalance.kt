/*
 * Describes a park account balance as a Balance subtype titled "billing". It bundles the park's
 * identity, the current and minimum balance, and withdrawal and top-up limits for each requisite.
 * It also holds the fields the UI shows for balance details and account state. A nullable
 * restriction reason, typed as one of three kinds, explains why withdrawal is limited.
 */
package ru.ralvodex.mozen.domain.entity.balance

import ru.ralvodex.mozen.domain.entity.money.Money

data class ParkBalance(
    val id: String,
    val park: Park,
    val balance: Money,
    val minBalance: Money,
    val requisiteLimits: List<RequisiteLimits>,
    val aggregatorDriverId: String?,
    val withdrawalRestrictedReason: RestrictReason?,
    val aggregatorType: AggregatorType,
    val requisiteType: RequisiteType,
    val isNonResidentWithdrawAllowed: Boolean, // Разрешен ли вывод места нерезидентам
    val balanceDetailsUiFields: List<BalanceDetailsUiField>,
    val accountStateUiFields: List<AccountStateUiField>,
    val isGasTopUpAllowed: Boolean,
    val balanceTopupBankName: String?,
    val balanceTopupBankNames: List<String>?,
    val sbpAvailable: Boolean,
    val fuelServices: List<FuelService>,
    val penniesAvailable: Boolean, //true - копейки, false - целые рубли
    val employmentType: String
) : Balance() {
    override val title = "billing"

    data class Park(
        val id: String,
        val inn: String,
        val name: String
    )

    /**
     * Holds one entry per requisite, matched by requisiteId, with its withdrawal range and
     * smallest allowed top-up.
     */
    data class RequisiteLimits(
        val requisiteId: String,
        val maxWithdrawalAmount: Money,
        val minWithdrawalAmount: Money,
        val minTopupAmount: Money
    )

    /**
     * Every reason exposes a reason string; only NoContract also carries an optional
     * contract-creation URL.
     */
    sealed class RestrictReason {
        abstract val reason: String
        data class RestrictedForAccount(override val reason: String) : RestrictReason()
        data class NoContract(
            val createContractUrl: String?,
            override val reason: String
        ) : RestrictReason()
        data class Unknown(override val reason: String) : RestrictReason()
    }
}
