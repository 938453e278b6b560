package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryImpl
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite

/**
 * Collects list of bank account requisites only when Cache region "REQUISITE" hasn't expired. If it HAS expired
 * this flow will emit nothing
 */
class UnexpiredBankAccountRequisitesFlow(
        private val source: Flow<List<Bank_account_requisite>>,
        private val repository: RequisiteRepositoryImpl) : Flow<List<Bank_account_requisite>> {
    /**
     * Only whole lists pass or drop; an empty list still passes when unexpired.
     */
    override suspend fun collect(collector: FlowCollector<List<Bank_account_requisite>>) {
        source.collect { requisite ->
            if (!(repository.cacheRegistry as CacheRegistryImpl).expired("REQUISITE")) {
                collector.emit(requisite)
            }
        }
    }
}
