/*
 * Declares the marketplace repository implementation, constructed from an authorized network API,
 * a cache registry, and category and discount persistence.
 */
package ru.ralvodex.mozen.repository.marketplace

import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.marketplace.category.MarketplaceCategoryPersistence
import ru.ralvodex.mozen.persistence.marketplace.discount.MarketplaceDiscountPersistence

/**
 * Only api is declared with val and so is a public property; the other three constructor arguments
 * are not properties.
 */
class MarketplaceRepositoryImpl(
    val api: AuthorizedApi,
    cacheRegistry: CacheRegistry,
    categoryPersistence: MarketplaceCategoryPersistence,
    discountPersistence: MarketplaceDiscountPersistence
) : MarketplaceRepository
