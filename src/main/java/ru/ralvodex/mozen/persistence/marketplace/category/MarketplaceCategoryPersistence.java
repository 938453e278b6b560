/*
 * Interface with no methods, used as the marketplace category persistence type.
 */
package ru.ralvodex.mozen.persistence.marketplace.category;

public interface MarketplaceCategoryPersistence {
}
