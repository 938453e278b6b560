package ru.ralvodex.mozen.persistence.fuel;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM;

public interface FuelStationQueries extends Transacter {
  Query<Fuel_station> get_all();

  /**
   * The fuel type list is stored as JSON text through the table adapter.
   */
  void insert(
    String id,
    String name,
    String address,
    double latitude,
    double longitude,
    List<FuelProductNM> fuelTypes,
    String fuelProvider
  );

  void delete_all();

  /**
   * Looks up a single station by its id.
   */
  Query<Fuel_station> get(String station_id);
}
