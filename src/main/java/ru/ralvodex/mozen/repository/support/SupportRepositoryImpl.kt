package ru.ralvodex.mozen.repository.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.domain.entity.support.SupportContact
import ru.ralvodex.mozen.domain.entity.support.SupportFaq
import ru.ralvodex.mozen.domain.entity.support.SupportQuestion
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.persistence.support.Support_faq
import ru.ralvodex.mozen.persistence.support.Support_question
import ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistence
import ru.ralvodex.mozen.persistence.support.question.SupportQuestionPersistence

/**
 * Written from its callers and its factory: the FAQ and the popular questions come from the CDN
 * files and are kept in the support tables (cached under SUPPORT_FAQ and SUPPORT_QUESTION); the
 * park contacts are asked for each time.
 */
class SupportRepositoryImpl(
    private val api: AuthorizedApi,
    private val unauthorizedApi: UnauthorizedApi,
    private val cacheRegistry: CacheRegistry,
    private val supportFaqPersistence: SupportFaqPersistence,
    private val supportQuestionPersistence: SupportQuestionPersistence
) : SupportRepository {

    // Rows are keyed by their place in the file, so a new file overwrites the stored rows.
    override suspend fun fetchFaq(): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        cacheRegistry.wireUp(key = "SUPPORT_FAQ", force = false, fetch = { unauthorizedApi.getSupportFaq() }, onSuccess = { nm ->
            supportFaqPersistence.saveAll(nm.items.mapIndexed { index, it ->
                Support_faq(index.toString(), it.title, it.description, it.icon, it.url)
            })
        })
    }

    override suspend fun fetchQuestions(): Either<Throwable, Unit> = withContext(Dispatchers.IO) {
        cacheRegistry.wireUp(key = "SUPPORT_QUESTION", force = false, fetch = { unauthorizedApi.getSupportQuestions() }, onSuccess = { nm ->
            supportQuestionPersistence.saveAll(nm.items.mapIndexed { index, it ->
                Support_question(index.toString(), it.title, it.url)
            })
        })
    }

    override fun faq(): Flow<List<SupportFaq>> = supportFaqPersistence.getAll()
        .map { rows -> rows.map { SupportFaq(it.title, it.description, it.icon, it.url) } }

    override fun questions(): Flow<List<SupportQuestion>> = supportQuestionPersistence.getAll()
        .map { rows -> rows.map { SupportQuestion(it.title, it.url) } }

    override suspend fun fetchContacts(): Either<Throwable, List<SupportContact>> =
        api.getSupportContacts().map { nm -> nm.contacts.map { SupportContact(it.phone, it.email, it.title) } }
}
