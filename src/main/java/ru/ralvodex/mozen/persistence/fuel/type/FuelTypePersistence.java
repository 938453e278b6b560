/*
 * Declares storage for Fuel_type rows: saveAll writes a whole list at once, and fuelTypes hands
 * the stored rows back as a Flow of lists.
 */
package ru.ralvodex.mozen.persistence.fuel.type;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.fuel.Fuel_type;

/**
 * Persistence storage for fuel types
 */
public interface FuelTypePersistence {
  void saveAll(List<Fuel_type> list);

  Flow<List<Fuel_type>> fuelTypes();
}
