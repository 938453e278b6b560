/*
 * Wraps a WithdrawInitial flow and passes on each value except one equal to WithdrawInitial.stub,
 * so collectors never receive the placeholder.
 */
package ru.ralvodex.mozen.persistence.withdrawal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawInitial

internal class NotStubInitialFlow(private val source: Flow<WithdrawInitial>) :
    Flow<WithdrawInitial> {
    override suspend fun collect(collector: FlowCollector<WithdrawInitial>) {
        source.collect { initial ->
            if (initial != WithdrawInitial.stub) collector.emit(initial)
        }
    }
}
