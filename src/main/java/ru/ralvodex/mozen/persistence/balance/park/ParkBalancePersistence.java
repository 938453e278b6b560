package ru.ralvodex.mozen.persistence.balance.park;

/**
 * Empty marker type for park balance persistence.
 */
public interface ParkBalancePersistence {

}
