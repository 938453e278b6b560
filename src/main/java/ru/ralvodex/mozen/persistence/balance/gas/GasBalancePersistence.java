package ru.ralvodex.mozen.persistence.balance.gas;

/**
 * Empty marker type for gas balance persistence.
 */
public interface GasBalancePersistence {

}
