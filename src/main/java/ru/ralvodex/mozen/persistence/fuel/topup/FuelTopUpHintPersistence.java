package ru.ralvodex.mozen.persistence.fuel.topup;

/**
 * Marker interface with no members; it is only a binding key for dependency injection.
 */
public interface FuelTopUpHintPersistence {
}
