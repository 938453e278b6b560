/*
 * Parses balance-type text: "gas" and "fuel" both yield Gas, and other text yields null.
 */
package ru.ralvodex.mozen.domain.entity.balance

fun String.toBalanceType(): BalanceType? {
    return when (this) {
        "park" -> BalanceType.Park
        "gas", "fuel" -> BalanceType.Gas
        else -> null
    }
}
