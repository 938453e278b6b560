/*
 * Runs the fuel payment status screen for a single order id, keeping one State that starts as an
 * initial in-progress payment. The selected fuel type flow and a balance check fill in the fuel
 * type id and service. Each fetchPaymentStatus call turns the repository status into a screen
 * state, choosing gas or petrol variants by fuel type. Back presses and cancelFlow share one
 * cancel request, whose progress lives in cancelState. openInfo needs both the fuel type id and
 * the service set before it can open the rules.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen

import ru.ralvodex.base.control.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.gas.FuelPaymentStatus
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.openPaymentRules
import ru.ralvodex.mozen.ui.fuel.payment.status.routing.FuelPaymentStatusFlow
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.FuelPaymentStateUM
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.Params

class FuelPaymentStatusViewModel(
	coroutineScope: CoroutineScope,
	params: Params,
	resourceReader: ResourceReader,
	private val navigator: FuelPaymentStatusFlow.Navigator,
	private val fuelPaymentRepository: FuelPaymentRepository,
	private val billingBalanceRepository: BillingBalanceRepository,
	private val urlOpener: UrlOpener,
	private val analytics: AnalyticsLogger,
	private val benzuberRepository: BenzuberRepository
) : BaseViewModel<FuelPaymentStatusViewModel.State>(
	coroutineScope,
	resourceReader,
	FuelPaymentStatusViewModel.State(
		orderId = params.orderId,
		paymentState = FuelPaymentStateUM.InProgress.Initial,
		isPaymentStateFetchError = false,
		cancelState = Async.Initial,
		selectedFuelTypeId = null,
		fuelService = null
	)
) {

	/**
	 * selectedFuelTypeId follows every emission of the selected fuel type. fuelService is chosen
	 * once here: Benzuber when that repository has an active balance, otherwise GPN.
	 */
	init {
		fuelPaymentRepository.observeSelectedFuelType()
			.setOnEach { fuelType ->
				copy(selectedFuelTypeId = fuelType?.id)
			}
		setState {
			val fuelService = if (benzuberRepository.hasActiveBalance()) FuelService.Benzuber else FuelService.GPN
			copy(fuelService = fuelService)
		}
	}

	override fun onBackPressed() {
		// The stored order id is cleared on every back press, even in fueling states where nothing
		// else happens.
		benzuberRepository.setOrderId(null)
		// Finished states close the flow, and a cancelled payment reports a cancel. Initial and
		// user-action states first ask the server to cancel. Fueling states ignore back.
		withState { state ->
			when (state.paymentState) {
				is FuelPaymentStateUM.Success, is FuelPaymentStateUM.Fail ->
					navigator.handleEvent(FuelPaymentStatusFlow.Event.FinishRequested)
				is FuelPaymentStateUM.Cancelled ->
					navigator.handleEvent(FuelPaymentStatusFlow.Event.CancelRequested)
				is FuelPaymentStateUM.InProgress.Initial,
				is FuelPaymentStateUM.InProgress.PetrolInitial,
				is FuelPaymentStateUM.InProgress.GasInitial,
				is FuelPaymentStateUM.InProgress.PetrolUserAction,
				is FuelPaymentStateUM.InProgress.GasUserAction -> cancelFlow()
				is FuelPaymentStateUM.InProgress.PetrolFueling,
				is FuelPaymentStateUM.InProgress.GasFueling -> {}
			}
		}
	}

	// region State
	data class State(
		val orderId: String,
		val paymentState: FuelPaymentStateUM,
		val isPaymentStateFetchError: Boolean,
		val cancelState: Async<Unit>,
		val selectedFuelTypeId: String?,
		val fuelService: FuelService?
	)
	// endregion

	// region Actions
	fun cancelFlow() {
		analytics.logEvent("FuelPayment_FuelCancel_Clicked")
		/**
		 * cancelState records the request's progress, and navigation to the cancel event happens
		 * only in onSuccess.
		 */
		val builder = executor(State::cancelState) { state ->
			fuelPaymentRepository.cancelFuelPayment(state.orderId)
		}
		builder.onSuccess {
			navigator.handleEvent(FuelPaymentStatusFlow.Event.CancelRequested)
		}
		builder.execute {
			copy(cancelState = it)
		}
	}

	suspend fun fetchPaymentStatus() {
		// first() takes the current state and the current fuel type as one-off snapshots, without
		// subscribing.
		val state = stateFlow.first()
		val fuelType = fuelPaymentRepository.observeSelectedFuelType().first()
		// The service is checked again on each fetch and is not written back to State, so it can
		// differ from state.fuelService.
		val fuelService = if (benzuberRepository.hasActiveBalance()) FuelService.Benzuber else FuelService.GPN
		val fetchingStatus = fuelPaymentRepository
			.fetchFuelPaymentStatus(state.orderId, fuelService)
			.let { (it as? Either.Right)?.value }
		// A failed fetch (a Left gives null) maps to null here, so it is reported as a fetch
		// error rather than as a payment state.
		val fuelPaymentState = when (fetchingStatus) {
			is FuelPaymentStatus.Success -> FuelPaymentStateUM.Success(
				paid = fetchingStatus.paid,
				dispenser = fetchingStatus.dispenser,
				gasType = fetchingStatus.gasType,
				gasPrice = fetchingStatus.gasPrice,
				date = fetchingStatus.date.format(DateTimeFormattersKt.shortDateTimeFormatter),
				address = fetchingStatus.address,
				gasAmount = fetchingStatus.gasAmount
			)
			is FuelPaymentStatus.Fail -> FuelPaymentStateUM.Fail(fetchingStatus.message)
			is FuelPaymentStatus.Cancelled -> FuelPaymentStateUM.Cancelled
			is FuelPaymentStatus.Initial -> if (FuelType.isSupported(fuelType?.id)) {
				// For example, an id that FuelType.isSupported accepts gives GasInitial, and any
				// id it rejects gives PetrolInitial. The two cases below split the same way.
				FuelPaymentStateUM.InProgress.GasInitial
			} else {
				FuelPaymentStateUM.InProgress.PetrolInitial
			}
			is FuelPaymentStatus.UserAction -> if (FuelType.isSupported(fuelType?.id)) {
				FuelPaymentStateUM.InProgress.GasUserAction
			} else {
				FuelPaymentStateUM.InProgress.PetrolUserAction
			}
			is FuelPaymentStatus.Fueling -> if (FuelType.isSupported(fuelType?.id)) {
				FuelPaymentStateUM.InProgress.GasFueling
			} else {
				FuelPaymentStateUM.InProgress.PetrolFueling
			}
			null -> null
		}
		when {
			// paymentState keeps its last value, so the screen shows the previous state with an
			// error flag.
			fuelPaymentState === null -> setState { copy(isPaymentStateFetchError = true) }
			// A cancelled payment is never stored in State. The billing balance is force-refreshed
			// before leaving for the fuel map.
			fuelPaymentState == FuelPaymentStateUM.Cancelled -> {
				billingBalanceRepository.fetch(forceRefresh = true)
				navigator.handleEvent(FuelPaymentStatusFlow.Event.FuelMapRequested)
			}
			else -> setState {
				// A successful fetch clears any earlier fetch error.
				copy(paymentState = fuelPaymentState, isPaymentStateFetchError = false)
			}
		}
	}

	/**
	 * If either the fuel type id or the service is still null, nothing opens.
	 */
	fun openInfo() {
		withState { state ->
			state.selectedFuelTypeId?.let { fuelTypeId ->
				state.fuelService?.let { fuelService ->
					urlOpener.openPaymentRules(fuelTypeId, fuelService)
				}
			}
		}

		// This event is logged whether or not the rules were opened.
		analytics.logEvent("FuelPayment_Rules_Clicked")
	}
	// endregion
}
