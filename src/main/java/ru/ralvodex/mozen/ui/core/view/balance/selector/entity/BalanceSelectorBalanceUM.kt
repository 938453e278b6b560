/*
 * Holds the UI models for the balance selector as a sealed hierarchy with two variants, a park
 * balance and a card binding; the mappers build them and the Epoxy controller renders them row by
 * row.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector.entity

import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM.RestrictReasonUM

sealed class BalanceSelectorBalanceUM {

    /**
     * This is used as the Epoxy model id, so it must be unique across both variants within one
     * list.
     */
    abstract val id: String

    data class ParkBalanceUM(
        override val id: String,
        val name: String,
        val iconRes: IconRes,
        val balance: Money,
        val inn: String,
        val limits: List<ParkBalance.RequisiteLimits>,
        val requisiteType: RequisiteType,
        val nonResidentWithdrawAllowed: Boolean,
        val withdrawalRestrictedReason: RestrictReasonUM?,
        val details: List<EpoxyItem>,
        val balanceTopupBankName: String?,
        val balanceTopupBankNames: List<String>?,
        val penniesAvailable: Boolean,
    ) : BalanceSelectorBalanceUM()

    /**
     * Carries only what a card row shows; name already holds the masked card number.
     */
    data class AcquiringBindingUM(
        override val id: String,
        val icon: IconRes,
        val name: String,
    ) : BalanceSelectorBalanceUM()
}
