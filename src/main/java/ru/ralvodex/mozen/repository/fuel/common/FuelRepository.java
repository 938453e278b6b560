package ru.ralvodex.mozen.repository.fuel.common;

/**
 * Empty marker type; the fuel repository implementation is bound to this interface.
 */
public interface FuelRepository {
}
