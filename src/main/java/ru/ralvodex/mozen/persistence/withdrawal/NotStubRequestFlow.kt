/*
 * Wraps a WithdrawalRequest flow and forwards each value except one equal to
 * WithdrawalRequest.stub, so the placeholder never reaches collectors.
 */
package ru.ralvodex.mozen.persistence.withdrawal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawalRequest

internal class NotStubRequestFlow(private val source: Flow<WithdrawalRequest>) :
    Flow<WithdrawalRequest> {
    override suspend fun collect(collector: FlowCollector<WithdrawalRequest>) {
        source.collect { request ->
            if (request != WithdrawalRequest.stub) collector.emit(request)
        }
    }
}
