/*
 * A database row for one fuel station with its coordinates, provider and fuel product list, the
 * list stored in a string column through fuel_typesAdapter.
 */
package ru.ralvodex.mozen.persistence.fuel

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM

data class Fuel_station(
  val id: String,
  val name: String,
  val address: String,
  val lat: Double,
  val lon: Double,
  val fuel_types: List<FuelProductNM>,
  val fuel_provider: String
) {
  override fun toString(): String = """
  |Fuel_station [
  |  id: $id
  |  name: $name
  |  address: $address
  |  lat: $lat
  |  lon: $lon
  |  fuel_types: $fuel_types
  |  fuel_provider: $fuel_provider
  |]
  """.trimMargin()

  class Adapter(val fuel_typesAdapter: ColumnAdapter<List<FuelProductNM>, String>)
}
