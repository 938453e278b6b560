/*
 * Sealed account-state UI row; its only variant pairs an icon, a Money amount and a description.
 */
package ru.ralvodex.mozen.domain.entity.balance

import ru.ralvodex.mozen.domain.entity.common.Icon
import ru.ralvodex.mozen.domain.entity.money.Money

sealed class AccountStateUiField {
    data class AccountState(
        val icon: Icon,
        val amount: Money,
        val description: String
    ) : AccountStateUiField()
}
