package ru.ralvodex.mozen.persistence.fuel;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

public interface FuelStationQueries extends Transacter {
  Query selectAll();

  /**
   * The fuel type list is a raw List, so its element type is not checked here.
   */
  void insert(
    String id,
    String name,
    String brand,
    double latitude,
    double longitude,
    List fuelTypeList,
    String address
  );

  void deleteAll();

  /**
   * Looks up a single station by its id.
   */
  Query get(String station_id);
}
