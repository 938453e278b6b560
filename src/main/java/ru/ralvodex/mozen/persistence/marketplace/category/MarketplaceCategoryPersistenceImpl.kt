/*
 * Implements MarketplaceCategoryPersistence; the Database argument is accepted but never stored or
 * read.
 */
package ru.ralvodex.mozen.persistence.marketplace.category

import ru.ralvodex.mozen.persistence.marketplace.Database

class MarketplaceCategoryPersistenceImpl(
    @Suppress("UNUSED_PARAMETER") db: Database
) : MarketplaceCategoryPersistence
