/*
 * Describes a phone-number withdrawal option: selection and availability flags, an optional
 * number, and amount limits.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.domain.entity.money.Money

data class PhoneNumber(
    val selected: Boolean,
    val available: Boolean,
    val number: String?,
    val minWithdrawalAmount: Money,
    val maxWithdrawalAmount: Money
)
