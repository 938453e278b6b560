/*
 * Collector adapter that converts each untyped emission into UI requisite models before handing it
 * to the wrapped collector.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import kotlinx.coroutines.flow.FlowCollector
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.mapper.toUiModels

internal class WithdrawalRequisitesCollector(
    private val collector: FlowCollector<List<WithdrawalRequisiteUM>>,
    private val viewModel: WithdrawalFormViewModel,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A non-List value throws ClassCastException, and element types are not checked by this
        // cast.
        collector.emit(((value as List<Requisite>)).toUiModels(viewModel.resourceReader))
    }
}
