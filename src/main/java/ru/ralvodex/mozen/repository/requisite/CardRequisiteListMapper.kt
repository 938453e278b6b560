/*
 * Wraps a collector of domain card requisites so that it accepts lists of persisted card rows,
 * converting each list and passing it on.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.data.network.adapters.parseBankName
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Card_requisite

class CardRequisiteListMapper(private val downstream: FlowCollector<List<Requisite.Card>>) :
        FlowCollector<List<Card_requisite>> {
    override suspend fun emit(value: List<Card_requisite>) {
        // The list is built by index, so its order and size match the input, and an empty list is
        // still emitted as empty.
        val mapped = List(value.size) { i ->
            val requisite = value[i]
            Requisite.Card(
                    id = requisite.id,
                    name = requisite.name,
                    isDefault = requisite.isDefault,
                    pan = requisite.pan,
                    expires = requisite.expires,
                    bankName = requisite.bankName.parseBankName())
        }
        downstream.emit(mapped)
    }
}
