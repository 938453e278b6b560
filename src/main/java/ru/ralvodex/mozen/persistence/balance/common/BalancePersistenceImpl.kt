/*
 * Works out a balance id's kind by probing the park, short park, gas and marketplace tables in
 * turn, returning null when none of them holds it.
 */
package ru.ralvodex.mozen.persistence.balance.common

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.persistence.balance.Database

/**
 * Looks a balance id up in the balance tables; bound as a singleton under BalancePersistence.
 */
class BalancePersistenceImpl(
    val database: Database
) : BalancePersistence {
    override fun getBalanceType(balanceId: String): BalanceType? {
        ensureBackgroundThread()
        // First match wins, so an id stored in both the gas and marketplace tables reports Gas,
        // and an id found only in the marketplace table costs four queries.
        return when {
            database.parkBalanceQueries.get(balanceId).executeAsOneOrNull() != null -> BalanceType.Park
            database.shortParkBalanceQueries.get(balanceId).executeAsOneOrNull() != null -> BalanceType.Park
            database.gasBalanceQueries.get(balanceId).executeAsOneOrNull() != null -> BalanceType.Gas
            database.marketplaceBalanceQueries.get(balanceId).executeAsOneOrNull() != null -> BalanceType.Marketplace
            else -> null
        }
    }
}
