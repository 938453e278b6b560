/*
 * Adapts a flow of persisted binding row lists into a flow of domain binding lists, converted by
 * the wrapping collector.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

class TinkoffBindingsFlow(private val upstream: Flow<List<Tinkoff_binding_requsite>>) : Flow<List<Requisite.TinkoffBinding>> {

  override suspend fun collect(collector: FlowCollector<List<Requisite.TinkoffBinding>>) {
    // Each collect call starts its own upstream collection, which ends when the caller's
    // collection ends or is cancelled.
    upstream.collect(TinkoffBindingsFlowCollector(collector))
  }
}
