/*
 * Models a payment requisite as a closed set of three kinds: card, bank account and binding.
 * Because the class is sealed, a when over it can be exhaustive, and id, name, bankName and
 * isDefault can be read from any kind without a cast.
 */
package ru.ralvodex.mozen.domain.entity.requisite

import org.threeten.bp.YearMonth

sealed class Requisite {
    abstract val id: String
    abstract val name: String?
    abstract val bankName: BankName?
    abstract val isDefault: Boolean

    /**
     * Here expires may be null, unlike in the binding kind.
     */
    data class Card(
        override val id: String,
        override val name: String?,
        override val bankName: BankName?,
        override val isDefault: Boolean,
        val pan: String,
        val expires: YearMonth?
    ) : Requisite()

    data class BankAccount(
        override val id: String,
        override val name: String?,
        override val bankName: BankName?,
        override val isDefault: Boolean,
        val nonResident: Boolean,
        val ownerFirstName: String,
        val ownerLastName: String,
        val ownerMiddleName: String?,
        val accountNumber: String,
        val ownerInn: String?,
        val opf: String?,
        val bic: String
    ) : Requisite()

    /**
     * Has no name, bank or default flag of its own, so it always reports null, null and false.
     */
    data class TinkoffBinding(
        override val id: String,
        val pan: String,
        val expires: YearMonth
    ) : Requisite() {
        override val name: String? get() = null
        override val bankName: BankName? get() = null
        override val isDefault: Boolean get() = false
    }
}
