/*
 * Flow that exposes an untyped source as lists of UI requisites, converting lazily on collection.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM

private class WithdrawalRequisitesFlow(
    private val source: Flow<Any>,
    private val viewModel: WithdrawalFormViewModel,
) : Flow<List<WithdrawalRequisiteUM>> {
    override suspend fun collect(collector: FlowCollector<List<WithdrawalRequisiteUM>>) {
        // Each call collects the source again, through a fresh converting collector.
        source.collect(WithdrawalRequisitesCollector(collector, viewModel))
    }
}
