/*
 * Screen inputs bound for injection; the navigation icon shows only on non-root screens.
 */
package ru.ralvodex.mozen.operationhistory.list.entity

import ru.ralvodex.mozen.domain.entity.balance.BalanceType

data class Params(
    val balanceId: String?,
    val balanceType: BalanceType?,
    val isNavigationIconVisible: Boolean
)
