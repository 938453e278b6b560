package ru.ralvodex.mozen.persistence.fuel.station;

/**
 * Marker interface with no members; it is only a binding key for dependency injection.
 */
public interface FuelStationPersistence {
}
