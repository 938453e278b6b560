/*
 * Interface with no methods, used as the marketplace discount persistence type.
 */
package ru.ralvodex.mozen.persistence.marketplace.discount;

public interface MarketplaceDiscountPersistence {
}
