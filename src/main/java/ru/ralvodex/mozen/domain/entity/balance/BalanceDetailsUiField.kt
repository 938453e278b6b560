/*
 * Sealed set of row types for a balance details view, from headers and label-value rows to money
 * rows, a progress bar and spacing. A consumer matches on the subtype to render each one.
 */
package ru.ralvodex.mozen.domain.entity.balance

import ru.ralvodex.mozen.domain.entity.common.Color
import ru.ralvodex.mozen.domain.entity.money.Money

sealed class BalanceDetailsUiField {

    data class Generic(val parkFuelLimit: Long) : BalanceDetailsUiField()

    data class GroupHeader(val label: String) : BalanceDetailsUiField()

    data class TextRow(val label: String, val value: String) : BalanceDetailsUiField()

    data class MoneyRow(val label: String, val money: Money) : BalanceDetailsUiField()

    /**
     * Either bound may be null, so one-sided or empty ranges are possible.
     */
    data class MoneyRangeRow(val label: String, val minMoney: Money?, val maxMoney: Money?) : BalanceDetailsUiField()

    data class MoneyProgressRow(val label: String, val money: Money, val limit: Money) : BalanceDetailsUiField()

    data class ProgressBar(val color: Color, val progress: Float, val disabled: Boolean) : BalanceDetailsUiField()

    data class Space(val height: Int) : BalanceDetailsUiField()
}
