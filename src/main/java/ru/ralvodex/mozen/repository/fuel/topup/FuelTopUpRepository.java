package ru.ralvodex.mozen.repository.fuel.topup;

/**
 * Empty marker type; the fuel top-up implementation is bound to this interface.
 */
public interface FuelTopUpRepository {
}
