/*
 * Targets a balance to scroll to; its id and type are each optional.
 */
package ru.ralvodex.mozen.domain.entity.balance

data class ScrollToBalance(
    val balanceId: String?,
    val balanceType: BalanceType?,
)
