/*
 * Empty type with no methods, which MarketplaceRepositoryBindings maps to
 * MarketplaceRepositoryImpl.
 */
package ru.ralvodex.mozen.repository.marketplace;

public interface MarketplaceRepository {
}
