/*
 * Drives the fuel payment map screen. At construction it subscribes to the local fuel balance, the
 * park balances, the Benzuber balance id, the selected fuel type, the station list and the top-up
 * hint flag, and folds each into one immutable State. Station lists are filtered to the fuel
 * service of the active balance, and each new fuel type or station list runs the nearest-station
 * search. User actions such as permission results, location updates, info and top-up requests go
 * through reducer and action objects that read or replace that same State.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.domain.entity.balance.Balance
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.fuel.topup.FuelTopUpHintPersistenceImpl
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelStationUM
import ru.ralvodex.mozen.ui.fuel.payment.common.mapper.mapStations
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow

/**
 * Several dependencies are public vals, which lets extension functions such as fetchParkLimit
 * reach them from other files.
 */
class FuelPaymentMapViewModel(
    coroutineScope: CoroutineScope,
    fuelPaymentRepository: FuelPaymentRepository,
    val billingBalanceRepository: BillingBalanceRepository,
    val navigator: FuelMapFlow.Navigator,
    fuelBalanceRepository: FuelBalanceRepository,
    val resourceReader: ResourceReader,
    val urlOpener: UrlOpener,
    private val analytics: AnalyticsLogger,
    val fuelRepository: FuelRepository,
    val benzuberRepository: BenzuberRepository,
    val withdrawFuelLimitsRepository: WithdrawFuelLimitsRepository
) : BaseViewModel<FuelPaymentMapViewModel.State>(coroutineScope, resourceReader, State()) {

    /**
     * Every subscription below is launched in coroutineScope as soon as the view model is built,
     * so no separate start call is needed.
     */
    init {
        val localBalanceFlow = fuelBalanceRepository.get()
        val parkBalancesFlow = billingBalanceRepository.getAll()
        val benzuberBalanceIdFlow = benzuberRepository.balanceId
        // combine emits only after all three flows have emitted once, then again whenever any of
        // them changes. mapLatest cancels an unfinished mapSelectedBalance when a newer triple
        // arrives, so only the latest one reaches updateBalance.
        combine(
            localBalanceFlow,
            parkBalancesFlow,
            benzuberBalanceIdFlow,
            ::Triple
        )
            .mapLatest { mapSelectedBalance(it, this@FuelPaymentMapViewModel) }
            .onEach { balance ->
                updateBalance(this@FuelPaymentMapViewModel, balance)
            }
            .onEach {
                // A balance refresh refetches the stations without searching again: the search
                // runs once per map visit, not over a screen opened from the map.
                fetchContent(searchAgain = false)
            }
            .launchIn(coroutineScope)

        // flatMapLatest drops the previous balance subscription whenever the id changes. Each
        // emission of the new balance swaps in the custom card icon, and the balance value itself
        // is ignored.
        benzuberBalanceIdFlow
            .filterNotNull()
            .flatMapLatest { billingBalanceRepository.get(it) }
            .onEach { setState { copy(topUpCardIcon = IconRes(R.drawable.img_fuelcard_custom_24dp, null)) } }
            .launchIn(coroutineScope)

        // The map shows the smallest limit left for the chosen Benzuber balance as its available amount.
        benzuberBalanceIdFlow
            .filterNotNull()
            .flatMapLatest { id -> flow { MinLimitCollector(this@FuelPaymentMapViewModel).collectMinLimit(this, id) } }
            .onEach { setState { copy(benzuberLimit = it) } }
            .launchIn(coroutineScope)

        fuelPaymentRepository.observeSelectedFuelType()
            .onEach { setState { copy(selectedFuelType = it) } }
            .onEach {
                // The fuel type is one input of the search, so every change of it retries the
                // search.
                findNearestStation()
            }
            .launchIn(coroutineScope)

        fuelRepository.fuelStations()
            .onEach { stations ->
                // Only stations of the service behind the active balance are shown
                val expectedService = if (benzuberRepository.balanceIdState.value == null) {
                    FuelService.GPN
                } else {
                    FuelService.Benzuber
                }
                val filteredStations = stations
                    .filter { it.fuelService == expectedService }

                setState {
                    copy(fuelStations = filteredStations.mapStations(resourceReader))
                }
            }
            .onEach {
                // A fresh station list is another search input, so the search is retried here too.
                findNearestStation()
            }
            .launchIn(coroutineScope)

        // The hint is shown only while the persisted flag allows it and no Benzuber balance is active.
        setOnEach(
            (fuelRepository.fuelTopUpHintPersistence as FuelTopUpHintPersistenceImpl)
                .isTopUpHintVisible()
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default),
            reducer = { shouldShow ->
                copy(
                    isFuelTopUpHintVisible = shouldShow && !benzuberRepository.hasActiveBalance()
                )
            }
        )

        // billingBalanceRepository.getAll() is collected here and again below. Each emission
        // starts one limit fetch per distinct id; for example, ids [a, a, b] launch two fetches.
        billingBalanceRepository.getAll()
            .onEach { balances ->
                val uniqueBalances = balances.distinctBy { it.id }
                uniqueBalances.forEach { balance ->
                    coroutineScope.launch {
                        fetchParkLimit(balance)
                    }
                }
            }
            .launchIn(coroutineScope)

        // The state keeps the list as emitted, with duplicate ids included; only the limit fetches
        // above are deduplicated.
        setOnEach(
            billingBalanceRepository.getAll(),
            reducer = { balances ->
                copy(parkBalances = balances)
            }
        )
    }

    /**
     * The fetch result is stored in fetchState. A failure empties fuelStations, while any other
     * result keeps the current list.
     */
    fun fetchContent(searchAgain: Boolean = true) {
        // Clearing isNearestStationFound allows the nearest-station search to run again. The init
        // balance refresh passes false, so a station already found stays found.
        if (searchAgain) setState { copy(isNearestStationFound = false) }
        executor({ it.fetchState }, { FetchFuelStationsAsync(this@FuelPaymentMapViewModel, true) })
            .execute { copy(fetchState = it, fuelStations = if (it is Async.Fail) emptyList() else fuelStations) }
    }

    fun onPermissionGranted() = setState(OnPermissionGrantedStateReducer())

    fun onPermissionDenied() = setState(PermissionDeniedState)

    fun onUserLocationChanged(latitude: Double, longitude: Double) =
        setState(OnUserLocationChangedStateReducer(latitude, longitude))

    fun openGasStationDetails(stationIds: List<String>) = withState(OpenGasStationDetails(stationIds, this))

    fun openInfo() = withState { OpenInfoAction(this)(it) }

    fun showCardTopUp() = withState { ShowCardTopUpAction(this)(it) }

    fun showFuelTypeSelector() = navigator.handleEvent(FuelMapFlow.Event.FuelTypeSelectorRequested)

    fun hideCardTopUpHint() {
        setState(ClearCardTopUpHintState)
        // The state is cleared first, so the hint disappears at once; the remaining work runs in
        // viewModelScope without blocking the caller.
        viewModelScope.launch { HideCardTopUpHintAction(this@FuelPaymentMapViewModel) }
    }

    override fun onBackPressed() {
        viewModelScope.launch {
            // The clear is launched and not awaited, so navigateBack below runs before
            // clearSelectedBalance finishes.
            benzuberRepository.clearSelectedBalance()
        }
        navigator.navigateBack()
    }

    /**
     * Searches once permission is granted, a location is known, stations exist and a fuel type is
     * selected; does nothing if any is missing or it was already found.
     */
    fun findNearestStation() = withState { state: State ->
        if (state.isPermissionGranted != true) return@withState
        // Both null (no result yet) and false stop the search at the guard above.
        NearestStationSearch(state, this)
    }

    /**
     * Immutable screen state, replaced only through copy in the reducers. fuelStations holds only
     * stations of one fuel service. topUpCardIcon starts as the standard card icon until a
     * Benzuber balance emits.
     */
    data class State(
        val selectedFuelType: FuelType? = null,
        val fuelStations: List<FuelStationUM> = emptyList(),
        val fetchState: Async<Unit> = Async.Initial,
        val isPermissionGranted: Boolean? = null,
        val isNearestStationFound: Boolean = false,
        val currentUserLocation: Pair<Double, Double>? = null,
        val balance: Money? = null,
        val isFuelTopUpHintVisible: Boolean = false,
        val isFuelWarningVisible: Boolean = false,
        val topUpCardIcon: IconRes = IconRes(R.drawable.img_fuelcard_24dp, null),
        val isBenzuberBalance: Boolean = false,
        val benzuberLimit: Money? = null,
        val benzuberBalances: List<Balance> = emptyList(),
        val parkBalances: List<ParkBalance> = emptyList(),
        val paymentAmount: Money? = null
    )
}
