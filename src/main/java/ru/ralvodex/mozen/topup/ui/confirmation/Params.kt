/*
 * Holds the top-up confirmation values copied from the screen key for injection.
 */
package ru.ralvodex.mozen.topup.ui.confirmation

data class Params(
    val balanceId: String,
    val balanceName: String,
    val cardId: String?,
    val cardName: String?,
    val amount: Long
)
