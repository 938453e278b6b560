/*
 * SQLDelight queries for fuel types, which read all rows as a Query or insert one row.
 */
package ru.ralvodex.mozen.persistence.fuel;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface FuelTypeQueries extends Transacter {
  Query<Fuel_type> get_all();

  void insert(
    String id,
    String name
  );
}
