/*
 * An interface with no members, so implementations take on no required methods.
 */
package ru.ralvodex.mozen.persistence.balance.marketplace;

public interface MarketplaceBalancePersistence {

}
