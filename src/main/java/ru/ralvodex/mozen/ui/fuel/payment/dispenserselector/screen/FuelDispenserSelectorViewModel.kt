/*
 * Holds the dispenser-selection screen's state and keeps it in sync with repositories and the fuel
 * payment use case. It starts from an empty State, then init subscribes to the balance, selected
 * station, selected fuel type and station details flows, each folding values into State through
 * setOnEach. fetchContent runs the load separately and stores its Async status through
 * fetchStateReducer.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelDispenserUM
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM
import ru.ralvodex.mozen.ui.fuel.payment.common.mapper.mapFuelTypes
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.FuelDispenserSelectorFlow
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCaseImpl

class FuelDispenserSelectorViewModel(
    coroutineScope: CoroutineScope,
    fuelBalanceRepository: FuelBalanceRepository,
    private val resourceReader: ResourceReader,
    val navigator: FuelDispenserSelectorFlow.Navigator,
    val urlOpener: UrlOpener,
    private val analytics: AnalyticsLogger,
    val useCase: FuelPaymentUseCase,
    val benzuberRepository: BenzuberRepository
) : BaseViewModel<FuelDispenserSelectorViewModel.State>(
    coroutineScope, resourceReader, FuelDispenserSelectorViewModel.State(
        fuelStationName = "",
        dispensers = emptyList(),
        selectedFuelTypeId = null,
        fuelTypes = emptyList(),
        fetchState = Async.Initial,
        balance = null,
        isConstraintApplied = false,
        cardBalanceVisible = true
    )
) {
    init {
        // Hidden while the Benzuber repository reports an active balance; this is read once here
        // and is not observed afterwards.
        setState { copy(cardBalanceVisible = !benzuberRepository.hasActiveBalance()) }
        // A null emission clears the shown balance instead of keeping the previous value.
        fuelBalanceRepository.get().setOnEach { this.copy(balance = it?.balance) }

        useCase.selectedFuelStation()
            .filterNotNull().setOnEach {
            this.copy(fuelStationName = it.name)
        }

        // Holds the current constraint subscription; setOnEach returns a Job, which lets the next
        // fuel type cancel the previous subscription.
        var job: Job? = null
        // Each non-null fuel type picks a constraint key: an id that passes FuelType.isSupported
        // uses PROPANE, any other id uses PETROL; that flow is collected on Dispatchers.IO.
        useCase.observeSelectedFuelType()
            .filterNotNull()
            .onEach { fuelType ->
                val isAIGas = FuelType.isSupported(fuelType.id)
                // Observe the constraint for the selected fuel kind and drop the previous subscription
                val constraintJob = (useCase as FuelPaymentUseCaseImpl).fuelPaymentRepository
                    .isConstraintApplied(
                        if (isAIGas) "PROPANE"
                        else "PETROL"
                    )
                    .flowOn(Dispatchers.IO).setOnEach { isConstraintApplied -> this.copy(isConstraintApplied = isConstraintApplied) }
                // The new subscription starts before the old one is cancelled, so afterwards only
                // the latest fuel type updates isConstraintApplied.
                job?.cancel()
                job = constraintJob
            }.setOnEach {
            // Runs after onEach, so the id is stored only once the constraint subscription has
            // been switched.
            this.copy(selectedFuelTypeId = it.id)
        }
        // Each dispenser is labelled by its index, so index 3 gives the label "3"; fuel types are
        // mapped with resourceReader.
        useCase.selectedFuelStationDetails()
            .filterNotNull().setOnEach { details ->
            this.copy(
                dispensers = details.dispensers.map { dispenser ->
                    FuelDispenserUM(
                        dispenserId = dispenser.id,
                        label = dispenser.index.toString(),
                        availableGasTypes = dispenser.availableGasTypes,
                        isLocked = dispenser.isLocked
                    )
                },
                fuelTypes = details.fuelTypes.mapFuelTypes(resourceReader)
            )
        }
    }

    override fun onBackPressed() = navigator.navigateBack()

    fun fetchContent() {
        // The executor is given the current fetchState, runs the top-level fetchContent with this
        // model, and reduces the Async result back into fetchState.
        executor({ it.fetchState }) { fetchContent(this@FuelDispenserSelectorViewModel, it) }.execute(fetchStateReducer)
    }

    fun showHelp() = withState { showHelp(it) }

    data class State(
        val fuelStationName: String,
        val dispensers: List<FuelDispenserUM>,
        val selectedFuelTypeId: String?,
        val fuelTypes: List<FuelTypeWithPriceUM>,

        val fetchState: Async<Unit>,
        val balance: Money?,
        val isConstraintApplied: Boolean,
        val cardBalanceVisible: Boolean
    )
}
