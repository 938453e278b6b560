/*
 * Stores and reads fuel stations, with bulk or single saves, Flows for one station by id or for
 * all stations, and a full clear.
 */
package ru.ralvodex.mozen.persistence.fuel.station;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.fuel.Fuel_station;

/**
 * Stored fuel stations of every provider.
 */
public interface FuelStationPersistence {
  void saveAll(List<Fuel_station> list);

  void saveStation(Fuel_station station);

  Flow<Fuel_station> observeStation(String id);

  Flow<List<Fuel_station>> findAllFuel();

  void clearAll();
}
