/*
 * Casts each emitted value to a Park_referral list and forwards its first element, or null when
 * the list is empty.
 */
package ru.ralvodex.mozen.persistence.parkreferral

import kotlinx.coroutines.flow.FlowCollector

class ParkReferralByParkInnFlowCollector<T>(private val collector: FlowCollector<Park_referral?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as List<Park_referral>).firstOrNull().let { model ->
            collector.emit(model)
        }
    }
}
