/*
 * Presents a gas balance as a BalanceUM by mapping id, name and balance onto the base title,
 * description and amount, with the type fixed to Gas.
 */
package ru.ralvodex.mozen.ui.core.entity

import ru.ralvodex.mozen.ui.core.view.TipUM
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.money.Money

data class GasBalanceUM(
    val id: String,
    val name: String,
    override val icon: IconRes,
    val balance: Money,
    val orderId: String?,
    val topUpTips: List<TipUM>,
    val paymentTips: List<TipUM>
) : BalanceUM() {

    /**
     * These are getters, not stored copies, so copy(id = "x") also changes title to "x".
     */
    override val title: String get() = id
    override val description: String get() = name
    override val amount: Money get() = balance

    override val type: BalanceType = BalanceType.Gas
}
