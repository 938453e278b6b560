package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryImpl
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

/**
 * Collects list of Tinkoff binding requisites only when Cache region "REQUISITE" hasn't expired. If it HAS expired
 * this flow will emit nothing
 */
class UnexpiredTinkoffBindingRequisitesFlow(
        private val source: Flow<List<Tinkoff_binding_requsite>>,
        private val repository: RequisiteRepositoryImpl) : Flow<List<Tinkoff_binding_requsite>> {
    /**
     * Nothing is emitted for dropped lists, and they are never re-sent later.
     */
    override suspend fun collect(collector: FlowCollector<List<Tinkoff_binding_requsite>>) {
        source.collect { requisite ->
            if (!(repository.cacheRegistry as CacheRegistryImpl).expired("REQUISITE")) {
                collector.emit(requisite)
            }
        }
    }
}
