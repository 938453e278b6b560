/*
 * Stores and reads support question rows through the generated SQLDelight queries of the injected
 * Database. saveAll writes a batch in one transaction. getAll gives a Flow that runs the select
 * again after changes.
 */
package ru.ralvodex.mozen.persistence.support.question

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.support.Database
import ru.ralvodex.mozen.persistence.support.Support_question

class SupportQuestionPersistenceImpl @Inject constructor(
    val database: Database
) : SupportQuestionPersistence {
    override fun saveAll(questions: List<Support_question>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // All inserts share one transaction, so a throwing insert rolls back the rows already
        // written in this call. An empty list commits nothing.
        database.supportQuestionQueries.transaction {
            questions.forEach { question ->
                database.supportQuestionQueries.insertQuestion(
                    question.id,
                    question.title,
                    question.url
                )
            }
        }
    }

    /**
     * Each table change makes asFlow emit, and mapToList runs the select on Dispatchers.IO, so
     * collectors always get the whole current list.
     */
    override fun getAll(): Flow<List<Support_question>> =
        database.supportQuestionQueries.selectAll().asFlow().mapToList(Dispatchers.IO)
}
