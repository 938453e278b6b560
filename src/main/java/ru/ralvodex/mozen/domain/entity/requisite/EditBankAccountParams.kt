/*
 * Bundles bank account fields into one value; equality covers all nine fields, and id, ownerInn
 * and ownerMiddleName may be null.
 */
package ru.ralvodex.mozen.domain.entity.requisite

data class EditBankAccountParams(
    val id: String?,
    val ownerInn: String?,
    val bankAccountName: String,
    val ownerFirstName: String,
    val ownerLastName: String,
    val ownerMiddleName: String?,
    val bankAccountNumber: String,
    val bicNumber: String,
    val isDefault: Boolean
)
