/*
 * Backs the fuel payment form by keeping one State and filling it from repository and use case
 * flows, each passed through a reducer that copies its part into a new state. The balance comes
 * from the fuel card or from the park balance whose id the Benzuber repository holds. The
 * station's fuel types are narrowed to those the selected dispenser offers. Paying sends the
 * entered roubles through the use case and navigates to the status flow; a price-changed error
 * first refetches station details.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.combine
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.domain.entity.balance.Balance
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.mapper.mapBalance
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.view.TipUM
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM
import ru.ralvodex.mozen.ui.fuel.payment.common.mapper.mapFuelTypes
import ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlow
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.entity.FuelPaymentErrorUM
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.mapper.toFuelPaymentErrorUM
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase

class FuelPaymentFormViewModel(
  coroutineScope: CoroutineScope,
  fuelBalanceRepository: FuelBalanceRepository,
  billingBalanceRepository: BillingBalanceRepository,
  internal val resourceReader: ResourceReader,
  internal val navigator: FuelFormFlow.Navigator,
  internal val urlOpener: UrlOpener,
  internal val useCase: FuelPaymentUseCase,
  private val analytics: AnalyticsLogger,
  internal val benzuberRepository: BenzuberRepository,
  fuelRepository: FuelRepository,
  private val withdrawFuelLimitsRepository: WithdrawFuelLimitsRepository
) : BaseViewModel<FuelPaymentFormViewModel.State>(
  viewModelScope = coroutineScope,
  resourceReader = resourceReader,
  initialState = FuelPaymentFormViewModel.State(
    fuelTypes = emptyList(),
    tips = emptyList(),
    roubles = null,
    liters = null,
    fuelCardBalance = null,
    selectedFuelTypeId = null,
    fuelStationName = "",
    fuelStationAddress = "",
    dispenserNumber = null,
    isBenzuberStation = false,
    benzuberLimit = null,
    proceedState = Async.Initial,
    proceedStateError = null,
    penniesAvailable = true
  )
) {

  /**
   * Immutable snapshot of the form; the two body properties are recomputed on every copy, because
   * copy calls the constructor.
   */
  data class State(
    val roubles: Money?,
    val liters: Money?,
    val selectedFuelTypeId: String?,
    val fuelTypes: List<FuelTypeWithPriceUM>,
    val fuelCardBalance: Money?,
    val tips: List<TipUM>,
    val fuelStationName: String,
    val fuelStationAddress: String,
    val proceedState: Async<*>,
    val proceedStateError: FuelPaymentErrorUM?,
    val dispenserNumber: String?,
    val isBenzuberStation: Boolean,
    val benzuberLimit: Money?,
    val penniesAvailable: Boolean
  ) {
    /**
     * Null when no type is selected or the id is not in fuelTypes; e.g. ids "92" and "95" with
     * selectedFuelTypeId "95" pick the "95" entry, whose price becomes gasPrice.
     */
    val selectedGasType: FuelTypeWithPriceUM? =
      fuelTypes.find { it.fuelTypeId == selectedFuelTypeId }
    val gasPrice: Money? = selectedGasType?.price
  }

  init {
    // on the first balances, refresh limits and balances of the parks that support Benzuber
    billingBalanceRepository.getAll()
      .take(1)
      .onEach { balances ->
        withContext(coroutineScope.coroutineContext) {
          // For each Benzuber park, fetches that park's withdraw limits and force-refreshes all
          // billing balances at the same time, then waits for both before moving to the next park;
          // withContext supplies the scope that async needs, and a failure in either call ends
          // this one-shot collection.
          balances.filter { it.fuelServices.contains(FuelService.Benzuber) }
            .map { park ->
              (
                listOf(
                  async {
                    withdrawFuelLimitsRepository.fetch(park.id)
                  },
                  async {
                    billingBalanceRepository.fetch(forceRefresh = true)
                  }
                ).awaitAll()
              ).combine()
            }
        }
      }
      .launchIn(coroutineScope)

    // Read once at construction; nothing in this class updates isBenzuberStation afterwards.
    setState { copy(isBenzuberStation = benzuberRepository.hasActiveBalance()) }
    // Recomputes the balance whenever the fuel card balance, the park balances or the Benzuber
    // balance id changes; mapLatest drops a computation still waiting on driverMinLimit when a
    // newer triple arrives.
    setOnEach(
      combine(
        fuelBalanceRepository.get(),
        billingBalanceRepository.getAll(),
        benzuberRepository.balanceId,
        ::Triple
      )
        .mapLatest { (gasBalance, parkBalances, balanceId) ->
          val balance: Balance? = if (balanceId == null) {
            // With no Benzuber balance id, the fuel card balance is shown and no limit is looked
            // up.
            gasBalance
          } else {
            // Null while the park list does not yet contain the balance with this id.
            parkBalances.firstOrNull { balance -> balance.id == balanceId }
          }
          val driverMinLimit = balanceId?.let {
            withdrawFuelLimitsRepository.driverMinLimit(it)
          }
          balance?.mapBalance(resourceReader) to driverMinLimit
        },
      reducer = BalanceStateReducer
    )
    setOnEach(
      useCase.observeSelectedFuelType(),
      FuelTypeStateReducer)

    setOnEach(
      useCase.selectedFuelDispenser(),
      DispenserStateReducer)

    setOnEach(
      useCase.selectedFuelStation(),
      reducer = StationStateReducer)

    // Keeps only the station fuel types that the current dispenser lists in availableGasTypes;
    // e.g. a station with 92, 95 and diesel at a dispenser offering only 95 leaves just 95.
    setOnEach(
      useCase.selectedFuelStationDetails()
        .filterNotNull(),
      reducer = { station ->
        val dispenser = runBlocking {
          useCase
            .selectedFuelDispenser()
            .firstOrNull()
            ?: error("wtf selected dispenser is null")
        }
        copy(fuelTypes = station.fuelTypes
          .filter {
            dispenser.availableGasTypes.contains(it.id)
          }
          .mapFuelTypes(resourceReader))
      })
  }

  /**
   * Back leaves the screen at once by navigating back.
   */
  override fun onBackPressed() {
    navigator.navigateBack()
  }

  fun proceedPayment() {
    // Both roubles and liters must be set, or error throws inside the executor block; only roubles
    // is sent, with a zero amount in the same currency as the second argument.
    executor(State::proceedState) { state ->
      val roubles = state.roubles ?: error("wtf roubles are null")
      state.liters ?: error("wtf liters are null")
      useCase.proceedFuelPayment(roubles, Money(0, roubles.currency))
    }.onSuccess {
      navigator.handleEvent(
        FuelFormFlow.Event.FuelStatusFlowRequested(it.orderId)
      )
    }.onFailure { error, _ ->
      if (error is NetworkError.ServerError.GasPaymentError.GasPriceChanged) {
        // On a changed price, the selected station's details are refetched before this error is
        // shown; other errors are shown at once.
        val stateError = error.toFuelPaymentErrorUM(resourceReader)
        updateSelectedFuelStationDetails(stateError)
      } else {
        setState { copy(proceedStateError = error.toFuelPaymentErrorUM(resourceReader)) }
      }
    }.execute(ProceedPaymentStateReducer)
  }

  /**
   * Shares proceedState with the payment request; on success it shows the price-changed error
   * passed in, and if the refetch fails, that failure's error is shown instead.
   */
  private fun updateSelectedFuelStationDetails(stateError: FuelPaymentErrorUM) {
    executor(State::proceedState) {
      useCase.fetchSelectedFuelStationDetails()
    }.onSuccess {
      setState { copy(proceedStateError = stateError) }
    }.onFailure { fetchDetailsError, _ ->
      setState { copy(proceedStateError = fetchDetailsError.toFuelPaymentErrorUM(resourceReader)) }
    }.execute(UpdateSelectedStateReducer)
  }

  fun resetError() {
    setState(ResetErrorStateReducer)
  }

  fun setLiters(money: Money?) {
    setState(SetLitersReducer(money))
  }

  fun setRoubles(money: Money?) {
    setState(SetRoublesReducer(money))
  }

  fun setSelectedFuel(fuelTypeId: String) {
    // Only saves the id; the form's selectedFuelTypeId changes through the observeSelectedFuelType
    // collector set up in init.
    viewModelScope.launch(block = SetSelectedFuelAction(this, fuelTypeId))
  }

  fun showHelp() {
    // ShowHelpAction receives the current State so it can read the selected fuel type.
    withState(ShowHelpAction(this))
  }
}
