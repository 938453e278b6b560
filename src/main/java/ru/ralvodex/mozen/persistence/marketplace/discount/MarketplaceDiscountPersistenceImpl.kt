/*
 * Implements MarketplaceDiscountPersistence with no members; the Database argument is never stored
 * or read.
 */
package ru.ralvodex.mozen.persistence.marketplace.discount

import ru.ralvodex.mozen.persistence.marketplace.Database

class MarketplaceDiscountPersistenceImpl(
    @Suppress("UNUSED_PARAMETER") db: Database
) : MarketplaceDiscountPersistence {

}
