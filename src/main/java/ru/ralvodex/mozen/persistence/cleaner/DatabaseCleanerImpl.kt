/*
 * Deletes every row from every table in the SQLite catalog except android_metadata, then logs the
 * result. The table names are read first through the raw driver. Each DELETE then runs through
 * that driver inside db.transaction, so a failure part-way rolls the deletes back and is only
 * logged.
 */
package ru.ralvodex.mozen.persistence.cleaner

import com.squareup.sqldelight.db.SqlDriver
import ru.ralvodex.mozen.persistence.Database
import timber.log.Timber
import java.util.LinkedList
import javax.inject.Inject

internal class DatabaseCleanerImpl @Inject constructor(
    private val driver: SqlDriver,
    private val db: Database
) : DatabaseCleaner {

    override fun clearDatabase() {
        // Any exception is swallowed here and only logged, including one from the catalog query or
        // a null table name, so callers get no sign that clearing failed.
        runCatching {
            Timber.tag("DatabaseCleaner").i("Starting app Database clear")
            val tableNames = getTableNames()
            db.transaction {
                tableNames.forEach { table ->
                    driver.execute(identifier = null, sql = "DELETE FROM $table", parameters = 0)
                }
            }
            Timber.tag("DatabaseCleaner").i("Database clean success.\nCleaned tables: $tableNames\n")
        }.onFailure {
            Timber.tag("DatabaseCleaner").e("failed to clean database, leaving as is")
        }
    }

    private fun getTableNames(): LinkedList<String> {
        val cursor = driver.executeQuery(
            identifier = null,
            sql = "SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata'",
            parameters = 0
        )
        val listOfTables = LinkedList<String>()
        cursor.use {
            while (it.next()) {
                listOfTables.add(
                    it.getString(0) ?: error("wtf table name not found")
                )
            }
        }
        return listOfTables
    }
}
