/*
 * Converts domain park balances and card bindings into the selector's UI models. Along the way it
 * resolves icons, localizes restriction reasons and detail tables, and turns each card number into
 * a masked label through the resource reader.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.AcquiringBinding
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.mapper.aggregatorIcon
import ru.ralvodex.mozen.ui.core.mapper.toTableItems
import ru.ralvodex.mozen.ui.core.mapper.BankNameMappersKt
import ru.ralvodex.mozen.ui.core.mapper.toUiModel
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

/**
 * Maps each park balance one to one and keeps the input order; an empty list gives an empty
 * ArrayList.
 */
fun List<ParkBalance>.mapParkBalances(
    resourceReader: ResourceReader
): ArrayList<BalanceSelectorBalanceUM.ParkBalanceUM> {
    val mappedParkBalances = arrayListOf<BalanceSelectorBalanceUM.ParkBalanceUM>()
    forEach { item ->

        val park = item.park

        // Name and INN come from the nested park, while the amount, limits and flags come straight
        // from the balance. The restriction reason, when present, and the details are localized
        // through the resource reader.
        val mappedParkBalance = BalanceSelectorBalanceUM.ParkBalanceUM(
            id = item.id, // we use park balance id here not park id
            name = park.name,
            iconRes = item.aggregatorType.aggregatorIcon(),
            balance = item.balance,
            inn = park.inn,
            requisiteType = item.requisiteType,
            withdrawalRestrictedReason = item.withdrawalRestrictedReason?.toUiModel(resourceReader),
            limits = item.requisiteLimits,
            details = item.balanceDetailsUiFields.toTableItems(resourceReader),
            balanceTopupBankName = item.balanceTopupBankName,
            balanceTopupBankNames = item.balanceTopupBankNames,
            nonResidentWithdrawAllowed = item.isNonResidentWithdrawAllowed,
            penniesAvailable = item.penniesAvailable,
        )
        mappedParkBalances.add(mappedParkBalance)
    }
    return mappedParkBalances
}

fun List<AcquiringBinding>.mapAcquiringBindings(
    resourceReader: ResourceReader
): ArrayList<BalanceSelectorBalanceUM.AcquiringBindingUM> {
    val bindingsUM = arrayListOf<BalanceSelectorBalanceUM.AcquiringBindingUM>()
    // When the bank name maps to no icon, this falls back to a generic card drawable in the
    // ui_technical color.
    forEach { binding ->
        val icon = BankNameMappersKt.toBankNameUM(binding.bankName).icon ?: IconRes(
            R.drawable.ic_card_32dp,
            R.color.ui_technical
        )

        // The circle string is repeated four times, followed by a space and the last four
        // characters of the PAN. A PAN ending in 1234 therefore shows four circles, a space and
        // 1234. A PAN shorter than four characters is shown whole.
        val maskedPan = resourceReader.getString(R.string.requisite_circle).let {
            "${it.repeat(4)} ${binding.pan.takeLast(4)}"
        }
        val mappedBinding = BalanceSelectorBalanceUM.AcquiringBindingUM(
            id = binding.id,
            icon = icon,
            name = maskedPan
        )
        bindingsUM.add(mappedBinding)
    }
    return bindingsUM
}
