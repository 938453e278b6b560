/*
 * Bundles card fields into one value; only id is nullable, and expires holds just year and month.
 */
package ru.ralvodex.mozen.domain.entity.requisite

import org.threeten.bp.YearMonth

data class EditCardParams(
    val id: String?,
    val phoneNumber: String,
    val cardNumber: String,
    val cardName: String,
    val isDefault: Boolean,
    val expires: YearMonth
)
