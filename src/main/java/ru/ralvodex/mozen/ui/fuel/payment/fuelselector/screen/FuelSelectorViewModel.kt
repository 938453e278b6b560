/*
 * Holds the fuel-type picker's screen state, built from streams the use case exposes. The init
 * block subscribes to three streams, and each emission is copied into one field of State.
 * fetchContent starts loading the fuel types and records its progress. selectGasType stores the
 * choice, then reports the selection event to the navigator.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.FuelSelectorFlow
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase

class FuelSelectorViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    private val navigator: FuelSelectorFlow.Navigator,
    private val useCase: FuelPaymentUseCase
) : BaseViewModel<FuelSelectorViewModel.State>(
    coroutineScope,
    resourceReader,
    FuelSelectorViewModel.State(
        selectedFuelTypeId = null,
        gasTypes = null,
        availableFuelTypeIds = null,
        fetchState = Async.Initial
    )
) {
    init {
        // If no fuel type is selected, selectedFuelTypeId becomes null.
        useCase.observeSelectedFuelType().setOnEach { current -> copy(selectedFuelTypeId = current?.id) }
        useCase.observeGasTypes().setOnEach { copy(gasTypes = it) }
        useCase.selectedFuelStation().setOnEach {
            // The ids keep the station's order, and duplicate ids collapse to one. With no station
            // the field is null rather than an empty set.
            copy(availableFuelTypeIds = it?.fuelTypes?.mapTo(LinkedHashSet()) { fuelType -> fuelType.id })
        }
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    // Loads the fuel types and tracks the request progress in fetchState
    fun fetchContent(forceRefresh: Boolean) {
        executor(State::fetchState) { useCase.fetchGasTypes(forceRefresh) }.execute { copy(fetchState = it) }
    }

    fun selectGasType(type: FuelType) {
        // The flow finishes once the selection is saved.
        viewModelScope.launch {
            // The event below is sent only after this call returns, so if it throws, no navigation
            // happens.
            useCase.setSelectedFuelType(type)
            navigator.handleEvent(FuelSelectorFlow.Event.Selected.INSTANCE)
        }
    }

    data class State(
        val selectedFuelTypeId: String?,
        val gasTypes: List<FuelType>?,
        val availableFuelTypeIds: Set<String>?,
        val fetchState: Async<Unit>
    )
}
