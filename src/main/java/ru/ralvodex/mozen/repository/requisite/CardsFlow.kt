package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite

/**
 * Cold flow adapter: each collect starts a fresh upstream collection, and every upstream list
 * becomes one mapped list.
 */
class CardsFlow(private val upstream: Flow<List<CardRequisite>>) : Flow<List<Requisite.Card>> {

  override suspend fun collect(collector: FlowCollector<List<Requisite.Card>>) {
    upstream.collect(CardsFlowCollector(collector))
  }
}
