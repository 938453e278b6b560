package ru.ralvodex.mozen.ui.core.view

import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * A suggestion chip of TipsSelectorView, written from its callers: the only kind is a money
 * amount, shown as formattedAmount.
 */
sealed class TipUM {
    abstract val id: String

    data class MoneyAmountTipUM(
        override val id: String,
        val formattedAmount: String,
        val money: Money
    ) : TipUM()
}
