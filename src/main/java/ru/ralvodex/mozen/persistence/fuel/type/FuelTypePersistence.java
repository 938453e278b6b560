package ru.ralvodex.mozen.persistence.fuel.type;

/**
 * Persistence storage for fuel types
 */
public interface FuelTypePersistence {
}
