/*
 * Converts each upstream list of binding rows into domain bindings and passes the result
 * downstream.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

class TinkoffBindingsFlowCollector(
    private val downstream: FlowCollector<List<Requisite.TinkoffBinding>>
) : FlowCollector<List<Tinkoff_binding_requsite>> {

  override suspend fun emit(value: List<Tinkoff_binding_requsite>) {
    // Copies only id, pan and expires from each row, preserving list order and size, so an empty
    // list passes through empty.
    downstream.emit(value.map { Requisite.TinkoffBinding(it.id, it.pan, it.expires) })
  }

}
