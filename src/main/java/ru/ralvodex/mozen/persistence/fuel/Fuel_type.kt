/*
 * A database row pairing a fuel type id with its name.
 */
package ru.ralvodex.mozen.persistence.fuel

data class Fuel_type(
  val id: String,
  val name: String
) {
  override fun toString(): String = """
  |Fuel_type [
  |  id: $id
  |  name: $name
  |]
  """.trimMargin()
}
