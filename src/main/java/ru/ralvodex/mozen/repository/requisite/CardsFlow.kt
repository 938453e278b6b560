/*
 * Exposes persisted card row lists as a flow of domain card lists by wrapping each collector in
 * CardRequisiteListMapper.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Card_requisite

class CardsFlow(private val upstream: Flow<List<Card_requisite>>) : Flow<List<Requisite.Card>> {

  override suspend fun collect(collector: FlowCollector<List<Requisite.Card>>) {
    // Upstream collection starts only when this flow is collected, once for each collect call.
    upstream.collect(CardRequisiteListMapper(collector))
  }
}
