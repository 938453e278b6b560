/*
 * Flow adapter that exposes only the first Park_referral of each emitted list, or null when the
 * list is empty.
 */
package ru.ralvodex.mozen.persistence.parkreferral

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParkReferralByParkInnFlow(private val source: Flow<List<Park_referral>>) :
    Flow<Park_referral?> {
    override suspend fun collect(collector: FlowCollector<Park_referral?>) =
        source.collect(ParkReferralByParkInnFlowCollector(collector))
}
