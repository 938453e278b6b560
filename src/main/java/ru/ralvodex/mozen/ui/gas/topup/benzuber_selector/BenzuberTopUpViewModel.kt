/*
 * Backs the screen where the user picks which park balance pays for a Benzuber fuel top-up. The
 * init block subscribes to repository flows and folds each one into State. Billing balances
 * combined with withdraw limits give each balance an availability verdict, limits alone become
 * display items, and the repository's stored balance id drives the selection. Every emission of
 * balances also starts limit fetches, whose results flow back into the combined stream. User
 * actions change the selected and expanded ids, and proceed persists the selection before raising
 * the navigation event.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalance
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity.BalanceAvailability
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.mapper.mapTopUpFields
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow

class BenzuberTopUpViewModel(
    coroutineScope: CoroutineScope,
    private val billingBalanceRepository: BillingBalanceRepository,
    private val benzuberRepository: BenzuberRepository,
    private val resourceReader: ResourceReader,
    val navigator: FuelTopUpFlow.Navigator,
    private val withdrawFuelLimitsRepository: WithdrawFuelLimitsRepository,
    val urlOpener: UrlOpener
) : BaseViewModel<BenzuberTopUpViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = BenzuberTopUpViewModel.State(
        contentState = Async.Initial,
        parkBalances = emptyList(),
        acquiringBalances = emptyList(),
        selectedBalanceId = null,
        limits = emptyList(),
        expandedBalanceId = null
    )
) {

    /**
     * parkBalances pairs each mapped balance with its availability; acquiringBalances and limits
     * are keyed by balance id; a null expandedBalanceId means no limits panel is open.
     */
    data class State(
        val contentState: Async<*>,
        val parkBalances: List<Pair<ParkBalanceUM, BalanceAvailability>>,
        val acquiringBalances: List<Pair<String, List<BalanceDetailsUiField>>>,
        // selected balance id
        val selectedBalanceId: String?,
        val limits: List<Pair<String, List<EpoxyItem>>>,
        val expandedBalanceId: String?
    )

    init {
        /**
         * combine emits only once both flows have produced a value, then again on every new value
         * from either, so availability is recomputed whenever balances or limits change.
         */
        billingBalanceRepository.getAll().combine(
            withdrawFuelLimitsRepository.getAll(),
            ::Pair
        ).setOnEach { (balances, withdrawFuelLimits) ->
            copy(
                parkBalances = balances.map { balance ->
                    val modifiableFields = withdrawFuelLimits
                        .find { it.first == balance.id }?.second
                    // A list with no MoneyRow yields null, as does a null list (no limits loaded
                    // for this balance).
                    val restriction = modifiableFields?.filterIsInstance<BalanceDetailsUiField.MoneyRow>()
                        ?.minOfOrNull { it.money }
                    // The smallest limit across all progress rows is used as the balance's limit.
                    val limit = modifiableFields?.filterIsInstance<BalanceDetailsUiField.MoneyProgressRow>()
                        ?.minOfOrNull { it.limit }
                    // Only the first Generic row is consulted, and its parkFuelLimit is treated as
                    // rubles.
                    val parkLimit = modifiableFields?.filterIsInstance<BalanceDetailsUiField.Generic>()
                        ?.firstOrNull()?.parkFuelLimit?.let {
                            Money(it, Currency.RUB)
                        }
                    // Branch order decides the verdict. With no limits loaded, a zero balance is
                    // still Unknown. With a positive balance, a non-positive restriction and a
                    // limit of 5000, the result is DriverLimitExhausted(5000). With a positive
                    // restriction but a non-positive park limit, the result is ParkLimitExhausted.
                    val availability = when {
                        limit == null || restriction == null -> BalanceAvailability.Unknown
                        !balance.balance.isPositive -> BalanceAvailability.Empty
                        !restriction.isPositive -> BalanceAvailability.DriverLimitExhausted(limit)
                        parkLimit != null && !parkLimit.isPositive -> BalanceAvailability.ParkLimitExhausted
                        else -> BalanceAvailability.Available(restriction, limit)
                    }

                    balance.mapParkBalance(resourceReader) to availability
                }
            )
        }

        // Load withdraw limits for every balance that supports Benzuber
        billingBalanceRepository.getAll()
            .onEach {
                // Fetches run concurrently, one per Benzuber-capable balance, and awaitAll holds
                // this onEach until every one finishes. The next balances emission is therefore
                // handled only after the current round completes.
                withContext(coroutineScope.coroutineContext) {
                    it.filter { it.fuelServices.contains(FuelService.Benzuber) }
                        .map { balance -> async { withdrawFuelLimitsRepository.fetch(balance.id) } }
                        .awaitAll()
                }
            }.launchIn(coroutineScope)

        withdrawFuelLimitsRepository
            .getAll()
            .setOnEach { limits ->
                copy(
                    limits = limits.map { balance ->
                        balance.first to balance.second.mapTopUpFields(resourceReader)
                    }
                )
            }

        /**
         * Each emission of the stored id replaces selectedBalanceId, so it can override a choice
         * made through selectBalance.
         */
        benzuberRepository.balanceId.setOnEach { balanceId ->
            copy(selectedBalanceId = balanceId)
        }
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    /**
     * The state snapshot is read first, the selection is written on the IO dispatcher, and
     * navigation happens only after that write returns. A null selection clears the stored balance
     * instead of saving one.
     */
    fun proceed() {
        withState { state ->
            withContext(Dispatchers.IO) {
                val balanceId = state.selectedBalanceId
                if (balanceId == null) {
                    benzuberRepository.clearSelectedBalance()
                } else {
                    benzuberRepository.saveBalanceId(balanceId)
                }
            }
            navigator.handleEvent(FuelTopUpFlow.Event.BenzuberBalanceSelected)
        }
    }

    fun selectBalance(balanceId: String) {
        setState {
            copy(selectedBalanceId = balanceId)
        }
    }

    /**
     * Storing a single id means opening one balance's limits replaces any previously expanded one.
     */
    fun showAvailableLimits(balanceId: String) {
        setState {
            copy(expandedBalanceId = balanceId)
        }
    }

    fun dismissAvailableLimits() {
        setState {
            copy(expandedBalanceId = null)
        }
    }

    fun refreshContent(forceRefresh: Boolean) {
        // The fetch result, including its progress, is written into contentState through the
        // executor, with forceRefresh passed through to the repository.
        executor(State::contentState) { billingBalanceRepository.fetch(forceRefresh) }
            .execute { copy(contentState = it) }
    }
}
