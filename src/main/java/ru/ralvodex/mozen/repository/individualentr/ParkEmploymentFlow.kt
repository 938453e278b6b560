/*
 * Adapts a flow of stored Park_employment lists into a flow of ParkEmployment lists by converting
 * every emitted list element by element as it arrives.
 */
package ru.ralvodex.mozen.repository.individualentr

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.ralvodex.mozen.domain.entity.individualentr.ParkEmployment
import ru.ralvodex.mozen.persistence.individualentr.Park_employment

class ParkEmploymentFlow(
        private val source: Flow<List<Park_employment>>
) : Flow<List<ParkEmployment>> {
    override suspend fun collect(collector: FlowCollector<List<ParkEmployment>>) {
        // Each collect call starts its own collection of source. Mapping runs in the collector's
        // coroutine, so a slow downstream emit also holds back the source.
        source.collect(object : FlowCollector<List<Park_employment>> {
            override suspend fun emit(value: List<Park_employment>) {
                // Each list is mapped in order, and an empty list is emitted as an empty list.
                collector.emit(value.map { employment ->
                    ParkEmployment(
                            parkId = employment.id,
                            aggregatorId = employment.id_aggregator,
                            employmentType = employment.employment_tyoe,
                            parkName = employment.park_name
                    )
                })
            }
        })
    }
}
