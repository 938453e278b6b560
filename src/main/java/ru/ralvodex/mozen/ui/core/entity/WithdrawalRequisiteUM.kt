/*
 * Plain data for showing one withdrawal requisite: display text and icon, its requisite type,
 * three status flags, and an optional year-month expiry that may be null.
 */
package ru.ralvodex.mozen.ui.core.entity

import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType

data class WithdrawalRequisiteUM(
    val id: String,
    val title: String,
    val description: String,
    val icon: IconRes,
    val type: RequisiteType,
    val isDefault: Boolean,
    val nonResident: Boolean,
    val isIndividualEntrepreneur: Boolean,
    val expireDate: YearMonth?
)
