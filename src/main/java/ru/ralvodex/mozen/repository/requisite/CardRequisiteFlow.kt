/*
 * Adapts a flow of stored card rows into Requisite.Card values, copying every field except the
 * bank name as is.
 */
package ru.ralvodex.mozen.repository.requisite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.data.network.adapters.parseBankName
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Card_requisite

internal class CardRequisiteFlow(
    private val source: Flow<Card_requisite>
) : Flow<Requisite.Card> {

    /**
     * Each collect re-collects source and emits one card per row; bankName is kept as a string in
     * storage, so parseBankName turns it back into the domain bank name.
     */
    override suspend fun collect(collector: FlowCollector<Requisite.Card>) {
        source.collect { persistent ->
            collector.emit(
                Requisite.Card(
                    id = persistent.id,
                    name = persistent.name,
                    bankName = persistent.bankName.parseBankName(),
                    isDefault = persistent.isDefault,
                    pan = persistent.pan,
                    expires = persistent.expires
                )
            )
        }
    }

}
