/*
 * Exposes a stream of persisted Tinkoff binding rows as domain bindings, converting lazily inside
 * collect, once for each collector.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

/**
 * Maps each persisted Tinkoff binding row to the domain entity one-to-one, in order.
 */
class TinkoffBindingFlow(private val source: Flow<Tinkoff_binding_requsite>) :
        Flow<Requisite.TinkoffBinding> {
    override suspend fun collect(collector: FlowCollector<Requisite.TinkoffBinding>) {
        // Each emit suspends until the downstream collector returns, so rows are converted only as
        // fast as they are consumed.
        source.collect { original ->
            collector.emit(Requisite.TinkoffBinding(
                    id = original.id,
                    pan = original.pan,
                    expires = original.expires))
        }
    }

}
