/*
 * SQLDelight database for fuel data, giving access to station and fuel-type queries.
 */
package ru.ralvodex.mozen.persistence.fuel;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {
  FuelStationQueries getFuelStationQueries();

  FuelTypeQueries getFuelTypeQueries();
}
