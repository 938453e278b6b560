/*
 * Implements MarketplaceBalancePersistence with an empty body, relying on the interface's own
 * members.
 */
package ru.ralvodex.mozen.persistence.balance.marketplace

import ru.ralvodex.mozen.persistence.balance.Database

class MarketplaceBalancePersistenceImpl(
    database: Database
) : MarketplaceBalancePersistence
