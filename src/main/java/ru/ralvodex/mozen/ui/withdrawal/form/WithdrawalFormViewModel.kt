/*
 * Backs the withdrawal form by folding three repository streams (a short balance, the full balance
 * and the saved requisites) into one State through reducers. Each time the balance or the
 * requisites arrive, a default requisite is chosen for that balance type. An amount change is
 * checked against the limits of the chosen requisite or of SBP, then starts or cancels a debounced
 * fee request. Banks and content load only when fetchInitialData is called, and the dialogs, phone
 * input and the continue action go to helpers that take the current State.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.withdrawal.Bank
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalance
import ru.ralvodex.mozen.ui.core.mapper.mapShortParkBalance
import ru.ralvodex.mozen.ui.core.mapper.toUiModels
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.withdrawal.form.entity.Params
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow
import timber.log.Timber

class WithdrawalFormViewModel(
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext val context: Context,
    val params: Params,
    val resourceReader: ResourceReader,
    shortBillingBalanceRepository: ShortBillingBalanceRepository,
    val billingBalanceRepository: BillingBalanceRepository,
    val requisiteRepository: RequisiteRepository,
    val withdrawalRepository: WithdrawalRepository,
    val remoteConfig: RemoteConfig,
    val navigator: WithdrawalFlow.Navigator,
    val urlOpener: UrlOpener,
) : BaseViewModel<WithdrawalFormViewModel.State>(coroutineScope, resourceReader, initialState()) {

    init {
        // The short balance is only used until the full balance has arrived
        setOnEach(
            actionFlow = shortBillingBalanceRepository.get(params.balanceId)
                .takeWhile { stateFlow.firstOrNull()?.balance == null }
                .map { it.mapShortParkBalance() },
            reducer = { balance -> copy(balance = balance) }
        )

        setOnEach(
            actionFlow = billingBalanceRepository.get(params.balanceId).map { it.mapParkBalance(resourceReader) },
        ) { balance ->
            // The test button is shown for every park balance; the park config flag is only logged
            val testButtonVisible = balance.takeIf { it.type == BalanceType.Park }?.let { parkBalance ->
                val mkkButton = remoteConfig.loadParkConfig(parkBalance.park.id)?.mkkButton ?: false
                Timber.v(mkkButton.toString())
                true
            } ?: false
            // The default requisite is picked after the balance is stored, because the type and
            // individual-entrepreneur filtering read that balance.
            copy(
                balance = balance,
                testButtonVisible = testButtonVisible,
                phoneNumber = phoneNumber.copy(available = balance.sbpAvailable)
            ).selectDefaultRequisite()
        }

        // Every requisites emission runs default selection again, so the selection matches the
        // balance whichever stream arrives first; it also replaces an earlier choice with the
        // default.
        setOnEach(
            actionFlow = requisiteRepository.all.map { requisites -> requisites.toUiModels(resourceReader) },
            reducer = { requisites -> copy(requisites = requisites).selectDefaultRequisite() }
        )

        setState {
            // Only the exact string "true" turns the banner on; any other value, empty included,
            // leaves it off.
            copy(alfaBannerVisible = remoteConfig.getString("isAlfaBannerVisible") == "true")
        }

        setState {
            // This reads whatever balance is in state when the reducer runs;
            // selectDefaultRequisite sets the same flag again once a balance arrives.
            copy(isIndividualEntrepreneur = balance.isIndividualEntrepreneur())
        }

        setState {
            copy(withdrawalState = Async.Initial)
        }
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    fun fetchInitialData() {
        // Progress and result go into banksState; on success the first bank is preselected, and an
        // empty list leaves selectedBank null.
        executor(State::banksState) { withdrawalRepository.fetchBanks() }
            .onSuccess { banks ->
                setState {
                    copy(banks = banks, selectedBank = banks.firstOrNull())
                }
            }
            .execute { banks -> SetBanksState(this, banks) }

        executor(State::contentState) { loadContent() }
            .execute { SetContentState(this, it) }
    }

    fun updateWithdrawalAmount(amount: Money?) {
        // Validation runs before invalidateFee because a fee is requested only for an amount that
        // has passed validation.
        setState {
            copy(withdrawalAmount = amount)
                .validateWithdrawalAmount()
                .invalidateFee()
        }
    }

    fun updateSelectedRequisite(requisite: WithdrawalRequisiteUM) =
        setState { SelectedRequisiteUpdate(this@WithdrawalFormViewModel, requisite).invoke(this) }

    fun showSelectRequisiteDialog() = withState { showSelectRequisiteDialogFor(it) }

    fun showSelectBankDialog() = withState { showBankSelector(it) }

    fun setPhone(phone: String) = setState { WithdrawalFormViewModelSetPhone1(this@WithdrawalFormViewModel, phone).invoke(this) }

    fun selectPhoneWithdrawal() = setState { WithdrawalFormViewModelSelectPhoneWithdrawal1().invoke(this) }

    /** "Продолжить": by phone through SBP when that is chosen, else to the selected requisite. */
    fun continueClicked() = withState { proceedWithdrawal(it) }

    /**
     * One immutable snapshot of the form; every change goes through copy inside a reducer.
     */
    data class State(
        val balance: BalanceUM?,
        val requisites: List<WithdrawalRequisiteUM>,
        val alfaBannerVisible: Boolean,
        val banks: List<Bank>,
        val selectedBank: Bank?,
        val selectedRequisiteId: String?,
        val contentState: Async<*>,
        val withdrawalState: Async<*>,
        val banksState: Async<*>,
        val isWithdrawalAmountValid: Boolean,
        val withdrawalAmount: Money?,
        val fetchFeeState: Async<*>,
        val tinkoffState: Async<*>,
        val isIndividualEntrepreneur: Boolean,
        val fee: Money?,
        val phoneAvailable: Boolean,
        val testButtonVisible: Boolean,
        val phoneNumber: PhoneNumber
    ) {

        /**
         * Computed on each read from requisites and selectedRequisiteId, so it is null when the id
         * matches no loaded requisite.
         */
        val selectedRequisite: WithdrawalRequisiteUM? get() = findSelectedRequisite()

        fun findRequisiteLimits(): ParkBalance.RequisiteLimits? {
            // The SBP limits apply only when phone withdrawal is both available and selected;
            // otherwise the selected requisite's limits apply. A balance that is not a
            // ParkBalanceUM gives null.
            if (phoneNumber.available && phoneNumber.selected) {
                return (balance as? ParkBalanceUM)?.requisiteLimits?.find { it.requisiteId == "sbp" }
            } else {
                return (balance as? ParkBalanceUM)?.requisiteLimits?.find { it.requisiteId == selectedRequisiteId }
            }
        }

        fun requisitesOfBalanceType(): List<WithdrawalRequisiteUM> {
            // A balance that is not a ParkBalanceUM gives a null type, so only requisites whose
            // type equals null are kept.
            val type = (balance as? ParkBalanceUM)?.requisiteType
            return requisites.filter {
                it.type == type
            }
        }

        fun findSelectedRequisite(): WithdrawalRequisiteUM? {
            return requisites.find {
                it.id == selectedRequisiteId
            }
        }
    }

    companion object {

        /**
         * The amount starts out valid because it is null, and the phone limits run from 0 to
         * 3_000_000 in RUB.
         */
        private fun initialState(): State = State(
            balance = null,
            requisites = emptyList(),
            alfaBannerVisible = false,
            banks = emptyList(),
            selectedBank = null,
            selectedRequisiteId = null,
            contentState = Async.Initial,
            withdrawalState = Async.Initial,
            banksState = Async.Initial,
            isWithdrawalAmountValid = true,
            withdrawalAmount = null,
            fetchFeeState = Async.Initial,
            tinkoffState = Async.Initial,
            isIndividualEntrepreneur = false,
            fee = null,
            phoneAvailable = false,
            testButtonVisible = false,
            phoneNumber = PhoneNumber(
                selected = false,
                available = false,
                number = null,
                minWithdrawalAmount = Money(0L, Currency.RUB),
                maxWithdrawalAmount = Money(3_000_000L, Currency.RUB)
            )
        )
    }

    /**
     * The first requisite marked isDefault wins, else the first that is left. For example, with
     * filtered [A, B(default)] B is chosen; an empty list gives null.
     */
    private fun State.selectDefaultRequisite(): State {
        val requisites = requisitesOfBalanceType()
        val filteredRequisites = filterRequisites(balance, requisites)
        val isIndividualEntrepreneur = balance.isIndividualEntrepreneur()
        val selectedRequisite =
            filteredRequisites.find { it.isDefault } ?: filteredRequisites.firstOrNull()

        return copy(
            selectedRequisiteId = selectedRequisite?.id,
            isIndividualEntrepreneur = isIndividualEntrepreneur,
            phoneAvailable = !isIndividualEntrepreneur,
        )
    }

    internal fun filterRequisites(
        balance: BalanceUM?,
        requisites: List<WithdrawalRequisiteUM>
    ): List<WithdrawalRequisiteUM> = when {
        // An individual-entrepreneur balance keeps only IE bank accounts; every other balance
        // keeps everything except IE bank accounts, so cards and non-IE accounts stay.
        balance.isIndividualEntrepreneur() ->
            requisites
                .filter { it.type == RequisiteType.BankAccount }
                .filter { it.isIndividualEntrepreneur }

        else -> requisites.filterNot {
            it.type == RequisiteType.BankAccount && it.isIndividualEntrepreneur
        }
    }

    /**
     * A null amount or missing limits count as valid. Both bounds are inclusive: with min 100 and
     * max 1000, an amount of 1000 passes and 1001 fails.
     */
    internal fun State.validateWithdrawalAmount(): State = copy(
        isWithdrawalAmountValid = findRequisiteLimits()
            ?.run { withdrawalAmount == null || (withdrawalAmount >= minWithdrawalAmount && withdrawalAmount <= maxWithdrawalAmount) }
            ?: true,
    )

    internal fun State.invalidateFee(): State {
        val balanceId = balance?.title
        // Phone selection alone switches to the "sbp" id here, while findRequisiteLimits also
        // needs phoneNumber.available.
        val requisiteId = if (phoneNumber.selected) "sbp" else findSelectedRequisite()?.id
        val amount = withdrawalAmount
        return if (amount != null && balanceId != null && requisiteId != null && isWithdrawalAmountValid) {
            // The result arrives later through SetFeeState, so the state is returned unchanged for
            // now.
            executor(State::fetchFeeState) { withdrawalRepository.fetchFee(requisiteId, balanceId, amount) }
                .debounce(300L)
                .execute { fee -> SetFeeState(this, fee) }
            this
        } else {
            // Cancelling the pending fee job keeps a late response from writing a fee for an
            // amount that has since changed or become invalid.
            fetchFeeState.job?.cancel()
            copy(
                fetchFeeState = Async.Initial,
                fee = null
            )
        }
    }

    /**
     * True only for a Park-type ParkBalanceUM whose employmentType contains
     * "individual_entrepreneur"; a null balance or employmentType gives false.
     */
    internal fun BalanceUM?.isIndividualEntrepreneur(): Boolean =
        (this?.takeIf { it.type == BalanceType.Park } as? ParkBalanceUM)
            ?.employmentType
            ?.contains("individual_entrepreneur")
            ?: false
}
