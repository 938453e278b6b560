package ru.ralvodex.mozen.persistence.balance.park;

/**
 * Empty marker type for short park balance persistence.
 */
public interface ShortParkBalancePersistence {

}
