/*
 * Drives the balance-choice step of the withdrawal flow. Two repository flows feed the same
 * balances list in state. A refresh is started on demand, and the user's pick is recorded by id.
 * nextStep then passes that id to the navigator. Each emitting source overwrites the list with its
 * own mapped balances, so whichever emits last is shown.
 */
package ru.ralvodex.mozen.ui.withdrawal.balances

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalances
import ru.ralvodex.mozen.ui.core.mapper.mapShortParkBalance
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

/**
 * Starts with no balances, an Initial fetch state and no selection. The short balance repository
 * is used only in init, so it is not kept as a field.
 */
class WithdrawalBalancesViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    shortBillingBalanceRepository: ShortBillingBalanceRepository,
    private val billingBalanceRepository: BillingBalanceRepository,
    private val navigator: WithdrawalFlow.Navigator
) : BaseViewModel<WithdrawalBalancesViewModel.State>(
    coroutineScope,
    resourceReader,
    State(
        balances = listOf(),
        fetchState = Async.Initial,
        selectedBalanceId = null
    )
) {

    init {
        // Short balances are shown only until the state holds any balances
        setOnEach(
            shortBillingBalanceRepository.getAll()
                .takeWhile { stateFlow.firstOrNull()?.balances.isNullOrEmpty() }
                .map { balances -> balances.map { it.mapShortParkBalance() } }
        ) {
            copy(balances = it)
        }
        // Full balances are mapped with the resource reader, and each emission replaces the whole
        // list, including any short balances set earlier.
        setOnEach(
            billingBalanceRepository.getAll()
                .map { it.mapParkBalances(resourceReader) }
        ) {
            copy(balances = it)
        }
    }

    /**
     * Back sends the user back through the navigator rather than loading anything.
     */
    override fun onBackPressed() { navigator.navigateBack() }

    /**
     * Calls fetch(true) through the base executor keyed to State::fetchState, and copies each
     * Async value it hands back into state.
     */
    fun fetchContent() = executor(State::fetchState) { billingBalanceRepository.fetch(true) }
        .execute { copy(fetchState = it) }

    fun updateSelectedBalance(balance: ParkBalanceUM) {
        // Only the id is stored, so a later balances update leaves the selection unchanged.
        setState { copy(selectedBalanceId = balance.id) }
    }

    fun nextStep() {
        withState { state ->
            val balanceId = state.selectedBalanceId ?: return@withState
            navigator.handleEvent(WithdrawalFlow.Event.WithdrawalFormRequested(balanceId))
        }
    }

    /**
     * selectedBalanceId stays null until updateSelectedBalance runs.
     */
    data class State(
        val balances: List<BalanceUM>,
        val fetchState: Async<*>,
        val selectedBalanceId: String?
    )
}
