package ru.ralvodex.mozen.persistence.balance.park;

/**
 * Empty marker type for fuel withdrawal limit persistence.
 */
public interface WithdrawFuelLimitPersistence {

}
