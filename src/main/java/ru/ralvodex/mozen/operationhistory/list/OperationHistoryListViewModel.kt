/*
 * Drives an operation-history screen that pages through the user's non-gas balances and shows the
 * selected balance's transactions grouped by month, plus a park referral when one applies. The
 * init block subscribes to three streams: combined balances, billing balances and the active fuel
 * order. Each balance emission re-resolves the selection and rebinds the transaction and referral
 * subscriptions. setSelectedPage does the same rebinding for a pager position, and both paths
 * cancel the previous job in operationsJob and referralJob before storing the new one. The
 * remaining methods read the current state and send events to the navigator or show a dialog.
 */
package ru.ralvodex.mozen.operationhistory.list

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.toBalanceType
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.operationhistory.list.entity.Params
import ru.ralvodex.mozen.operationhistory.list.view.operationlist.entity.OperationGroupUM
import ru.ralvodex.mozen.operationhistory.list.view.operationlist.mapper.groupOperationsByMonth
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.operationhistory.OperationHistoryRepository
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.PaginationStateUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapBalances
import ru.ralvodex.mozen.ui.core.mapper.mapPaginationState
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

/**
 * The ctx parameter is used only to build the top-up dialog. params decides which balance is
 * selected when nothing is selected yet or the current selection disappears.
 */
class OperationHistoryListViewModel(
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext
    private val ctx: Context,
    billingBalanceRepository: BillingBalanceRepository,
    private val params: Params,
    private val navigator: OperationHistoryFlow.Navigator,
    private val resourceReader: ResourceReader,
    private val combinedBalanceRepository: CombinedBalanceRepository,
    private val operationHistoryRepository: OperationHistoryRepository,
    private val analytics: AnalyticsLogger,
    private val parkReferralRepository: ParkReferralRepository,
    private val benzuberRepository: BenzuberRepository,
    private val withdrawFuelLimitsRepository: WithdrawFuelLimitsRepository,
) : BaseViewModel<OperationHistoryListViewModel.State>(
    coroutineScope,
    resourceReader,
    initialState = OperationHistoryListViewModel.State(
        selectedBalance = null,
        balances = emptyList(),
        balancesState = Async.Initial,
        operations = null,
        operationsState = Async.Initial,
        parkReferral = null,
        benzuberActiveOrderId = null,
    ),
) {

    /**
     * Subscription to the selected balance's transactions. It is cancelled and replaced on every
     * rebind, so a previously selected balance's emissions stop writing to operations.
     */
    private var operationsJob: Job? = null
    /**
     * Subscription to the selected park's referral. On a rebind for a non-park balance it is
     * cancelled and set to null.
     */
    private var referralJob: Job? = null

    init {
        // Balances whose title maps to BalanceType.Gas are dropped before mapping, so they never
        // become pages.
        combinedBalanceRepository
            .observeBalance()
            .map { balances ->
                balances.filter { balance -> balance.title.toBalanceType() != BalanceType.Gas }
            }
            .setOnEach { balances ->
                val balanceUMList = balances.mapBalances(resourceReader)
                // The current selection is kept if a balance with the same title is still present.
                // Otherwise params.balanceId is matched by title, or else the first balance of
                // params.balanceType is taken. Example: "A" is selected, the new list lacks "A",
                // balanceId is null and balanceType is Park, so the first park balance is chosen.
                val balanceUM = selectedBalance?.let { selected ->
                    balanceUMList.firstOrNull { it.title == selected.title }
                } ?: run {
                    if (params.balanceId != null) {
                        balanceUMList.firstOrNull { it.title == params.balanceId }
                    } else {
                        balanceUMList.firstOrNull { it.type == params.balanceType }
                    }
                }
                // Rebinding happens only when some balance resolved. With no match,
                // selectedBalance becomes null and no new transaction subscription is made.
                balanceUM?.let {
                    val job = operationHistoryRepository
                        .transactions(it.title)
                        .setOnEach { transactions ->
                            val operations = transactions.mapPaginationState {
                                it.groupOperationsByMonth()
                            }
                            copy(operations = operations)
                        }
                    operationsJob?.cancel()
                    operationsJob = job
                    // The first page of the selection is fetched here too: the screen's own fetch
                    // ran before any balance was selected, and the pager reports no page change
                    // when its first balance replaces the shimmer at the same position.
                    if (selectedBalance?.title != it.title) fetchOperations(refresh = true, forceUpdate = false)
                }

                // A referral is kept when its parkIds is empty or contains this park's id.
                val referralJob = when (balanceUM) {
                    is ParkBalanceUM ->
                        parkReferralRepository
                            .getByParkInn(balanceUM.park.inn)
                            .setOnEach { parkReferral ->
                                copy(parkReferral = parkReferral?.takeIf { parkReferral.parkIds.isEmpty() || balanceUM.park.id in parkReferral.parkIds })
                            }
                    else -> null
                }
                // The property is qualified with this@ because the local val of the same name
                // shadows it.
                this@OperationHistoryListViewModel.referralJob?.cancel()
                this@OperationHistoryListViewModel.referralJob = referralJob

                // The lambda's last expression becomes the new state, so the list and the resolved
                // selection are written in one update.
                val newState = copy(selectedBalance = balanceUM, balances = balanceUMList)
                newState
            }

        // For each billing-balance emission, fuel withdrawal limits are fetched in parallel for
        // every balance offering Benzuber, and all fetches are awaited. showFuelMapFlow later
        // reads these limits through parkLimit and driverMinLimit.
        billingBalanceRepository
            .getAll()
            .onEach { billingBalances ->
                withContext(coroutineScope.coroutineContext) {
                    // withContext with the scope's context provides the scope for async. If any
                    // fetch throws, awaitAll rethrows and the launched collection ends.
                    billingBalances
                        .filter { balance -> FuelService.Benzuber in balance.fuelServices }
                        .map { billingBalance ->
                            async { withdrawFuelLimitsRepository.fetch(billingBalance.id) }
                        }
                        .awaitAll()
                }
            }
            .launchIn(coroutineScope)

        // The stored id is passed as orderId when the fuel map is requested.
        benzuberRepository.activeOrderId
            .setOnEach { benzuberActiveOrderId ->
                copy(benzuberActiveOrderId = benzuberActiveOrderId)
            }
    }

    /**
     * Back on this screen only navigates back.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }

    fun navigateBack() = navigator.navigateBack()

    fun showGasTopUpFlow() = navigator.handleEvent(OperationHistoryFlow.Event.GasTopUpRequested)

    fun showParkReferralDetails(parkReferralId: String) =
        navigator.handleEvent(OperationHistoryFlow.Event.ParkReferralDetailsRequested(parkReferralId))

    /**
     * Without a selected balance or its title, the task returns Right(Unit), so operationsState
     * reports success without a request. The pages themselves arrive through the transactions
     * subscription; this call only drives operationsState.
     */
    fun fetchOperations(refresh: Boolean, forceUpdate: Boolean) {
        executor(
            jobHolder = State::operationsState,
            task = { s ->
                val selectedBalance = s.selectedBalance ?: return@executor Either.Right(Unit)
                val balanceId = selectedBalance.title ?: return@executor Either.Right(Unit)
                operationHistoryRepository.fetch(balanceId, refresh, forceUpdate)
            }
        ).switchMap().execute { async ->
            copy(operationsState = async)
        }
    }

    /**
     * balancesState tracks this refresh. The new balances reach the state through the
     * observeBalance subscription in init.
     */
    fun fetchBalances(refresh: Boolean) {
        executor(
            jobHolder = State::balancesState,
            task = {
                if (params.balanceType == BalanceType.Park) {
                    // On screens opened for park balances, the active fuel order is refreshed
                    // before the balances.
                    benzuberRepository.fetchBenzuberActiveOrder()
                }
                combinedBalanceRepository.refreshBalance(refresh = refresh)
            }
        ).execute { async ->
            copy(balancesState = async)
        }
    }

    /**
     * Park balances open withdrawal by id, and gas balances open payment with their orderId. Any
     * other type does nothing.
     */
    fun onWithdrawalButtonClick() = withState {
        when (val balance = it.selectedBalance) {
            is ParkBalanceUM -> {
                navigator.handleEvent(
                    OperationHistoryFlow.Event.WithdrawalRequested(
                        balanceId = balance.id
                    )
                )
            }
            is GasBalanceUM -> {
                val orderId = balance.orderId
                navigator.handleEvent(
                    OperationHistoryFlow.Event.GasPaymentRequested(
                        orderId = orderId
                    )
                )
            }
        }
    }

    /**
     * Operations and referral are cleared first, so the previous balance's data is not shown while
     * the new one loads. An out-of-range position selects null. Example: with 3 balances, position
     * 3 gives null, and the rebinding below is skipped.
     */
    fun setSelectedPage(position: Int) {
        setState {
            copy(
                selectedBalance = balances.getOrNull(position),
                operations = null,
                parkReferral = null,
            )
        }

        withState { state ->
            val balance = state.selectedBalance
            if (balance is GasBalanceUM) {
                // The analytics event is logged only for gas balances.
                analytics.logEvent("FuelPayment_Balance_Selected")
            }

            balance?.let {
                val balanceId = it.title

                balanceId?.let {
                    val job = operationHistoryRepository
                        .transactions(it)
                        .setOnEach { new ->
                            val operations = new.mapPaginationState {
                                it.groupOperationsByMonth()
                            }
                            copy(operations = operations)
                        }
                    operationsJob?.cancel()
                    operationsJob = job

                    // parkInn holds the referral subscription job, or null for non-park balances.
                    val parkInn = if (balance is ParkBalanceUM) {
                        parkReferralRepository
                            .getByParkInn(balance.park.inn)
                            .setOnEach { parkReferral ->
                                // The referral is shown only if it covers the selected park
                                copy(parkReferral = parkReferral?.takeIf { parkReferral.parkIds.isEmpty() || balance.park.id in parkReferral.parkIds })
                            }
                    } else {
                        null
                    }
                    referralJob?.cancel()
                    referralJob = parkInn

                    // Unlike the init path, this always reloads the first page, even if the same
                    // balance is chosen again.
                    fetchOperations(true, false)
                }
            }
        }
    }

    // > Benzuber
    fun showFuelMapFlow() {
        // Only park balances offering Benzuber continue. All other selections return silently.
        withState { state ->
            val balance = state.selectedBalance
            if (balance !is ParkBalanceUM || FuelService.Benzuber !in balance.fuelServices) return@withState

            val fRemainLimitOrNull = withdrawFuelLimitsRepository.parkLimit(balance.title)
            val driverMinLimitOrNull = withdrawFuelLimitsRepository.driverMinLimit(balance.title)
            // The count covers every park balance on screen, not just the selected one.
            val parksNumber = state.balances.filterIsInstance<ParkBalanceUM>().size
            val numberOfParksWithoutContract = state.balances
                .filterIsInstance<ParkBalanceUM>()
                .map { it.withdrawalRestrictedReason }
                .filterIsInstance<ParkBalanceUM.RestrictReasonUM.NoContract>()
                .size
            // The user is sent to the balance selector if the selected amount is not positive, if
            // either limit is missing or not positive, or if every park lacks a contract. Example:
            // 2 parks, both NoContract, gives 2 <= 2, so the selector opens.
            if (!balance.amount.isPositive ||
                driverMinLimitOrNull?.isPositive != true ||
                fRemainLimitOrNull?.isPositive != true ||
                parksNumber <= numberOfParksWithoutContract
            ) {
                navigator.handleEvent(OperationHistoryFlow.Event.BenzuberTopUpBalanceSelectorRequested)
                return@withState
            }

            // The balance id is saved on the IO dispatcher and completes before the fuel map event
            // is sent.
            withContext(Dispatchers.IO) {
                benzuberRepository.saveBalanceId(balance.title)
            }
            navigator.handleEvent(
                OperationHistoryFlow.Event.BenzuberFuelMapRequested(
                    orderId = state.benzuberActiveOrderId
                )
            )
        }
    }
    // < Benzuber

    fun showTopUpFlow() {
        // With no selected balance, nothing happens.
        withState {
            it.selectedBalance?.let { balance ->
                val tinkoffBankName = if (balance is ParkBalanceUM) {
                    // Only an exact "tinkoff" entry counts. A null list of bank names yields null
                    // and leads to the dialog.
                    balance.balanceTopupBankNames?.firstOrNull { bankName ->
                        bankName == "tinkoff"
                    }
                } else {
                    null
                }

                if (balance is ParkBalanceUM && !tinkoffBankName.isNullOrEmpty()) {
                    navigator.handleEvent(OperationHistoryFlow.Event.TopupRequested(balance.id))
                } else {
                    // The dialog uses the foreground activity context and has a single button that
                    // dismisses it.
                    val dialog = MozenDialog.Builder(ctx).apply {
                        primaryTitle = "Услуга недоступна"
                        secondaryTitle = "Ваш парк еще не подключил эту услугу. Вы можете попросить его это сделать обратившись в парк."
                        setPrimaryButton("ОК") { dialog ->
                            dialog.dismiss()
                        }
                    }.create()
                    dialog.show()
                }
            }
        }
    }

    /**
     * operations is null until the selected balance's first emission arrives, and setSelectedPage
     * resets it to null. balancesState and operationsState track fetch progress separately from
     * the data they load.
     */
    data class State(
        val selectedBalance: BalanceUM?,
        val balances: List<BalanceUM>,
        val balancesState: Async<Unit>,
        val operations: PaginationStateUM<OperationGroupUM>?,
        val operationsState: Async<Unit>,
        val parkReferral: ParkReferral?,
        val benzuberActiveOrderId: String?,
    )
}
