package ru.ralvodex.mozen.persistence.balance.common;

/**
 * Empty marker type for shared balance persistence.
 */
public interface BalancePersistence {

}
