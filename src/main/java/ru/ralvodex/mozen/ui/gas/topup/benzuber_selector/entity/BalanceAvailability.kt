/*
 * Models a balance's top-up availability as five cases. Only DriverLimitExhausted and Available
 * carry amounts, and Available holds both the available amount and the limit.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity

import ru.ralvodex.mozen.domain.entity.money.Money

sealed class BalanceAvailability {
    object Empty : BalanceAvailability()
    object Unknown : BalanceAvailability()
    object ParkLimitExhausted : BalanceAvailability()
    data class DriverLimitExhausted(val limit: Money) : BalanceAvailability()
    data class Available(val available: Money, val limit: Money): BalanceAvailability()
}
