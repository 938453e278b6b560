package ru.ralvodex.mozen.ui.gas.topup.balanceselector

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapGasBalance
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalances
import ru.ralvodex.mozen.ui.core.view.balance.selector.mapper.mapAcquiringBindings
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow

class GasTopUpViewModel(
        coroutineScope: CoroutineScope,
        fuelBalanceRepository: FuelBalanceRepository,
        billingBalanceRepository: BillingBalanceRepository,
        acquiringBindingRepository: AcquiringBindingRepository,
        combinedBalanceRepository: CombinedBalanceRepository,
        val resourceReader: ResourceReader,
        private val navigator: FuelTopUpFlow.Navigator,
) : BaseViewModel<GasTopUpViewModel.State>(
        coroutineScope,
        resourceReader,
        GasTopUpViewModel.State(
                gasBalance = null,
                contentState = Async.Initial,
                parkBalances = listOf(),
                acquiringBalances = listOf()
        )
) {

    /**
     * Only the combined repository is used for refreshing; the other repositories just feed their
     * streams.
     */
    private val balanceRepository = combinedBalanceRepository

    data class State(
            val gasBalance: GasBalanceUM?,
            val contentState: Async,
            val parkBalances: List<BalanceUM>,
            val acquiringBalances: List<BalanceUM>
    )

    /**
     * Each repository stream updates only its own State field, so the three sources can emit in
     * any order without overwriting each other.
     */
    init {
        billingBalanceRepository.getAll()
                .setOnEach { balances ->
                    copy(parkBalances = mapParkBalances(balances, resourceReader))
                }
        acquiringBindingRepository.getAll()
                .setOnEach { bindings ->
                    copy(acquiringBalances = mapAcquiringBindings(bindings, resourceReader))
                }
        /**
         * A null fuel balance maps to a null gasBalance rather than an error, matching the
         * nullable initial state.
         */
        fuelBalanceRepository.get()
                .setOnEach { fuelBalance ->
                    copy(gasBalance = fuelBalance?.let { mapGasBalance(it, resourceReader) })
                }
    }

    /**
     * Initialization immediately navigates back, so this screen never loads content on its own;
     * balances arrive only through the repository flows subscribed in init.
     */
    override fun initialize() {
        navigator.back()
    }

    fun requestForm(balanceId: String) {
        navigator.handleEvent(FuelTopUpFlow.Event.FormRequested(balanceId))
    }

    // Reloads the balances and reflects the request progress in contentState
    private fun refreshContent(forceRefresh: Boolean) {
        execute(
                State::contentState,
                { _, _ -> balanceRepository.refreshBalance(forceRefresh) },
                { copy(contentState = it) }
        )
    }
}
