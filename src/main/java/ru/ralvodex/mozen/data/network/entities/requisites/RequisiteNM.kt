/*
 * Describes the network form of requisites, which Moshi reads and writes through the generated
 * adapters in the neighbouring files. BankAccountNM and CardNM are the two subclasses of the
 * sealed RequisiteNM. TinkoffBindingNM is nested here too. Nullable properties may be absent or
 * null in the JSON, and each non-null one must be present.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonClass
import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.domain.entity.requisite.BankName

/**
 * DTO sealed class для реквизитов (банковский счет и карта).
 */
sealed class RequisiteNM {

    /**
     * Only ownerMiddleName, inn and bankNameAlias may be missing or null. Its adapter rejects any
     * other field that is absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class BankAccountNM(
        val id: String,
        val name: String,
        val default: Boolean,
        val nonResident: Boolean,
        val ownerFirstName: String,
        val ownerLastName: String,
        val ownerMiddleName: String?,
        val accountNumber: String,
        val opf: String,
        val bic: String,
        val inn: String?,
        val bankNameAlias: BankName?
    ) : RequisiteNM()

    @JsonClass(generateAdapter = true)
    data class CardNM(
        val id: String,
        val name: String,
        val bankNameAlias: BankName?,
        val default: Boolean,
        val pan: String,
        val expires: YearMonth?
    ) : RequisiteNM()

    /**
     * It is nested in RequisiteNM but does not extend it, so a when over RequisiteNM never yields
     * it. Unlike in CardNM, expires is required here.
     */
    @JsonClass(generateAdapter = true)
    data class TinkoffBindingNM(
        val id: String,
        val pan: String,
        val expires: YearMonth
    )
}
