/*
 * Converts the network list of balance-detail rows into the domain BalanceDetailsUiField list,
 * with one output per input in the same order. Each network subtype maps to the domain row of the
 * same name and copies its fields across; only the progress bar reshapes its data.
 */
package ru.ralvodex.mozen.repository.datamappers.balance

import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRowNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.repository.datamappers.common.toColor

internal fun List<BalanceDetailsUiFieldNM>.mapToUiFields(): List<BalanceDetailsUiField> {
    // The when is used as an expression and has no else branch, so it must cover every
    // BalanceDetailsUiFieldNM subtype. A new network subtype needs a branch here, or this code
    // stops compiling.
    return map {
        when (it) {
            is SpaceNM -> BalanceDetailsUiField.Space(it.height)
            is GroupHeaderNM -> BalanceDetailsUiField.GroupHeader(it.label)
            is MoneyRowNM -> BalanceDetailsUiField.MoneyRow(it.label, it.money)
            is MoneyRangeRowNM -> BalanceDetailsUiField.MoneyRangeRow(it.label, it.minMoney, it.maxMoney)
            is MoneyProgressRowNM -> BalanceDetailsUiField.MoneyProgressRow(it.label, it.money, it.limit)
            is ProgressBarNM -> BalanceDetailsUiField.ProgressBar(it.color.toColor(), it.progress / 100f, it.disabled ?: false)
            is TextRowNM -> BalanceDetailsUiField.TextRow(it.label, it.value)
            is GenericNM -> BalanceDetailsUiField.Generic(it.parkFuelLimit)
        }
    }
}
