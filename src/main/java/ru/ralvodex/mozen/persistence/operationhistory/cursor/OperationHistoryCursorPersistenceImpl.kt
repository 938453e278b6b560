package ru.ralvodex.mozen.persistence.operationhistory.cursor

import ru.ralvodex.mozen.persistence.operationhistory.Database

/**
 * Holds the database for cursor storage but declares no members of its own yet.
 */
class OperationHistoryCursorPersistenceImpl(
    val db: Database,
) : OperationHistoryCursorPersistence {

}
