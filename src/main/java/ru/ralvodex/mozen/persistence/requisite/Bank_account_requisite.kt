package ru.ralvodex.mozen.persistence.requisite

/**
 * owner_middle_name is the only nullable field; toString prints it as "null" when absent.
 */
data class Bank_account_requisite(
    val id: String,
    val name: String,
    val bank_name: String,
    val is_default: Boolean,
    val is_resident: Boolean,
    val owner_first_name: String,
    val owner_last_name: String,
    val owner_middle_name: String?,
    val owner_inn: String,
    val bic: String,
    val opf: String,
    val account_number: String
) {
    /**
     * Prints every field, including owner_inn and account_number, so logging this value exposes
     * them.
     */
    override fun toString(): String = """
  |Bank_account_requisite [
  |  id: $id
  |  name: $name
  |  bank_name: $bank_name
  |  is_default: $is_default
  |  is_resident: $is_resident
  |  owner_first_name: $owner_first_name
  |  owner_last_name: $owner_last_name
  |  owner_middle_name: $owner_middle_name
  |  owner_inn: $owner_inn
  |  bic: $bic
  |  opf: $opf
  |  account_number: $account_number
  |]
  """.trimMargin()
}
