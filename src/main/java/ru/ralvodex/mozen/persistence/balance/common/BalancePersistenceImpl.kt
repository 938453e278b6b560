package ru.ralvodex.mozen.persistence.balance.common

import ru.ralvodex.mozen.persistence.balance.Database

/**
 * Holds the database but adds no members of its own; bound as a singleton under
 * BalancePersistence.
 */
class BalancePersistenceImpl(
    val database: Database
) : BalancePersistence {
}
