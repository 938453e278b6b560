/*
 * Drives the top-up balance selector. On creation it subscribes to park balances, acquiring
 * bindings and the fuel balance, maps each emission into UI models with resourceReader and copies
 * it into State. A refresh goes through the combined repository, while choosing a balance or going
 * back is handed to the flow navigator. State starts with no fuel balance, empty lists and
 * contentState Initial.
 */
package ru.ralvodex.mozen.ui.gas.topup.balanceselector

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapGasBalance
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalances
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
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
     * Only refreshContent uses this combined repository.
     */
    private val balanceRepository = combinedBalanceRepository

    /**
     * Each field has its own source and is replaced on its own, so the lists and gasBalance can
     * arrive in any order.
     */
    data class State(
            val gasBalance: GasBalanceUM?,
            val contentState: Async<*>,
            val parkBalances: List<ParkBalanceUM>,
            val acquiringBalances: List<BalanceSelectorBalanceUM.AcquiringBindingUM>
    )

    /**
     * The subscriptions start at construction, so State fills in as sources emit, without waiting
     * for a refresh.
     */
    init {
        billingBalanceRepository.getAll()
                .setOnEach { balances ->
                    copy(parkBalances = balances.mapParkBalances(resourceReader))
                }
        acquiringBindingRepository.getAll()
                .setOnEach { bindings ->
                    copy(acquiringBalances = bindings.mapAcquiringBindings(resourceReader))
                }
        fuelBalanceRepository.get()
                .setOnEach { fuelBalance ->
                    copy(gasBalance = fuelBalance?.mapGasBalance(resourceReader))
                }
    }

    /**
     * Back only navigates back; balances arrive through the repository flows subscribed in init.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }

    fun requestForm(balanceId: String) {
        // The chosen id goes to the flow unchecked as a FormRequested event.
        navigator.handleEvent(FuelTopUpFlow.Event.FormRequested(balanceId))
    }

    // Reloads the balances and reflects the request progress in contentState
    fun refreshContent(forceRefresh: Boolean) {
        // forceRefresh is passed straight to refreshBalance, and each Async value the executor
        // yields replaces contentState through copy.
        executor(
                State::contentState,
                { balanceRepository.refreshBalance(forceRefresh) }
        ).execute { copy(contentState = it) }
    }
}
