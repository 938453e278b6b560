/*
 * Has the same shape as ParkReferralByParkInnFlow: it narrows each emitted list to its first
 * Park_referral, or null when the list is empty.
 */
package ru.ralvodex.mozen.persistence.parkreferral

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParkReferralGetFlow(private val source: Flow<List<Park_referral>>) :
    Flow<Park_referral?> {
    override suspend fun collect(collector: FlowCollector<Park_referral?>) =
        source.collect(ParkReferralGetFlowCollector(collector))
}
