/*
 * Follows the selected balance id from the Benzuber repository and calls fetch for the withdrawal
 * fuel limits of each non-null id. It then observes the stored limits for that id and maps them
 * into Epoxy list items kept in State. Back presses only go to the navigator.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.mapper.mapTopUpFields
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow

class AvailableLimitsViewModel(
    coroutineScope: CoroutineScope,
    val resourceReader: ResourceReader,
    private val navigator: FuelTopUpFlow.Navigator,
    benzuberRepository: BenzuberRepository,
    private val withdrawFuelLimitsRepository: WithdrawFuelLimitsRepository
) : BaseViewModel<AvailableLimitsViewModel.State>(
    coroutineScope,
    resourceReader,
    initialState = State()
) {

    init {
        // filterNotNull drops null ids. flatMapLatest cancels the limits subscription of the
        // previous id when a new id arrives, so only the latest balance's limits reach the state.
        // Each mapped result builds a new State.
        benzuberRepository.balanceId
            .filterNotNull()
            .onEach { balanceId -> withdrawFuelLimitsRepository.fetch(balanceId) }
            .flatMapLatest { balanceId -> withdrawFuelLimitsRepository.get(balanceId) }
            .setOnEach { limits ->
                State(
                    limits = limits.mapTopUpFields(resourceReader)
                )
            }
    }

    /**
     * Starts empty, so no rows are shown until the first limits emission.
     */
    data class State(val limits: List<EpoxyItem> = emptyList())

    /**
     * Back only navigates back; the limits subscription is started in init, independent of
     * this call.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }
}
