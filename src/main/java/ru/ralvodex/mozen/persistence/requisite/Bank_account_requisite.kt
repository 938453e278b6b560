/*
 * Data class for a bank account requisite: owner names and INN, bank and account identifiers, and
 * default and residency flags. Only ownerMiddleName may be null, and toString prints each field
 * under a snake_case label, one per line.
 */
package ru.ralvodex.mozen.persistence.requisite

data class Bank_account_requisite(
    val id: String,
    val name: String,
    val bankName: String,
    val isDefault: Boolean,
    val isResident: Boolean,
    val ownerFirstName: String,
    val ownerLastName: String,
    val ownerMiddleName: String?,
    val ownerInn: String,
    val bic: String,
    val opf: String,
    val accountNumber: String
) {
    override fun toString(): String = """
  |Bank_account_requisite [
  |  id: $id
  |  name: $name
  |  bank_name: $bankName
  |  is_default: $isDefault
  |  is_resident: $isResident
  |  owner_first_name: $ownerFirstName
  |  owner_last_name: $ownerLastName
  |  owner_middle_name: $ownerMiddleName
  |  owner_inn: $ownerInn
  |  bic: $bic
  |  opf: $opf
  |  account_number: $accountNumber
  |]
  """.trimMargin()
}
