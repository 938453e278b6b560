/*
 * Describes a bound payment card: id, optional bank, PAN text and expiry month.
 */
package ru.ralvodex.mozen.domain.entity.balance

import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.domain.entity.requisite.BankName

data class AcquiringBinding(
    val id: String,
    val bankName: BankName?,
    val pan: String,
    val expires: YearMonth
)
