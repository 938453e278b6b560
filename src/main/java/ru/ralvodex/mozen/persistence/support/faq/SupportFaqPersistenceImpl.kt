/*
 * Stores and reads support FAQ rows through the generated SQLDelight queries of the injected
 * Database. saveAll writes a whole batch in one transaction. getAll exposes the table as a Flow
 * that runs the select again after each change.
 */
package ru.ralvodex.mozen.persistence.support.faq

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.support.Database
import ru.ralvodex.mozen.persistence.support.Support_faq

class SupportFaqPersistenceImpl @Inject constructor(
    val database: Database
) : SupportFaqPersistence {
    override fun saveAll(faqs: List<Support_faq>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // Inside one transaction the batch commits together, and if any insert throws, SQLDelight
        // rolls back the earlier ones. An empty list writes nothing.
        database.supportFaqQueries.transaction {
            faqs.forEach { faq ->
                database.supportFaqQueries.insertFaq(
                    faq.id,
                    faq.title,
                    faq.description,
                    faq.icon,
                    faq.url
                )
            }
        }
    }

    /**
     * asFlow emits again on each change notification for the query, and mapToList runs the select
     * on Dispatchers.IO, so collectors get a full fresh list each time.
     */
    override fun getAll(): Flow<List<Support_faq>> =
        database.supportFaqQueries.selectAll().asFlow().mapToList(Dispatchers.IO)
}
