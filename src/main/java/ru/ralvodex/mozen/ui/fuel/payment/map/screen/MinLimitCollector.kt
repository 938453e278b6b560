/*
 * Forwards every minimum-limit value from the repository flow for the given balance id into the
 * caller's collector, suspending until that flow completes.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.ralvodex.mozen.domain.entity.money.Money

internal class MinLimitCollector(
    private val model: FuelPaymentMapViewModel
) {
    suspend fun collectMinLimit(collector: FlowCollector<Money>, balanceId: String) {
        collector.emitAll(model.withdrawFuelLimitsRepository.getMinLimit(balanceId))
    }

}
