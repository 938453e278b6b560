/*
 * Data class for a user profile row, with a validTo date that may be null; toString lays the
 * fields out as an indented multi-line block.
 */
package ru.ralvodex.mozen.persistence.profile

import org.threeten.bp.LocalDate

data class User_profile(
    val phone: String,
    val name: String,
    val referralId: String,
    val validTo: LocalDate?
) {
    override fun toString(): String = """
  |User_profile [
  |  phone: $phone
  |  name: $name
  |  referralId: $referralId
  |  validTo: $validTo
  |]
  """.trimMargin()

    class Adapter {

    }
}
