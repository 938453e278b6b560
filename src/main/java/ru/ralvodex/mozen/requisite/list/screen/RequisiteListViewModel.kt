/*
 * Screen logic for the list of withdrawal requisites, acquiring bindings and park balances. Three
 * repository streams are subscribed in init and keep the lists in State current, while
 * fetchContent only triggers repository refreshes and records their combined progress in
 * contentState. Delete actions first show a confirmation dialog and then run the repository call
 * under deleteState. The add-requisite bottom sheet is built from a snapshot of the current
 * balances. Navigation goes through the flow navigator as events.
 */
package ru.ralvodex.mozen.requisite.list.screen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.ralvodex.base.control.combine
import ru.ralvodex.base.control.toUnitEither
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.requisite.common.screen.showDeleteBankAccountDialog
import ru.ralvodex.mozen.requisite.common.screen.showDeleteBindingDialog
import ru.ralvodex.mozen.requisite.common.screen.showDeleteCardDialog
import ru.ralvodex.mozen.requisite.common.screen.showWarningBindingDialog
import ru.ralvodex.mozen.requisite.list.routing.RequisiteFlow
import ru.ralvodex.mozen.requisite.list.screen.view.AddRequisiteEpoxyController
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.mapper.mapParkBalances
import ru.ralvodex.mozen.ui.core.mapper.toUiModels
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM.AcquiringBindingUM
import ru.ralvodex.mozen.ui.core.view.balance.selector.mapper.mapAcquiringBindings
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

/**
 * The injected context must belong to the foreground activity, because every dialog and the bottom
 * sheet here are built from it.
 */
class RequisiteListViewModel(
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext private val context: Context,
    private val resourceReader: ResourceReader,
    val navigator: RequisiteFlow.Navigator,
    val analytics: AnalyticsLogger,
    private val remoteConfig: RemoteConfig,
    private val requisiteRepository: RequisiteRepository,
    private val acquiringBindingRepository: AcquiringBindingRepository,
    private val balanceRepository: BillingBalanceRepository,
) : BaseViewModel<RequisiteListViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = RequisiteListViewModel.State(
        contentState = Async.Initial,
        deleteState = Async.Initial,
        requisites = null,
        acquiringBindings = null,
        balances = null,
        deletionModeEnabled = false,
        tinkoffState = Async.Initial,
        alfaBannerVisible = false
    )
) {

    init {
        // Each emitted requisite list is mapped to UI models and copied into state; until the
        // first emission the field stays null, which is different from an empty list.
        requisiteRepository.getAll()
            .setOnEach { requisites ->
                val uiRequisites = requisites.toUiModels(resourceReader)
                copy(requisites = uiRequisites)
            }

        acquiringBindingRepository.getAll()
            .setOnEach { bindings ->
                copy(acquiringBindings = bindings.mapAcquiringBindings(resourceReader))
            }

        balanceRepository.getAll()
            .setOnEach { balances ->
                copy(balances = balances.mapParkBalances(resourceReader))
            }

        // Only the exact string "true" shows the banner; any other value, such as "TRUE" or "1",
        // leaves it hidden.
        setState {
            copy(alfaBannerVisible = remoteConfig.getString("isAlfaBannerVisible") == "true")
        }
    }

    override fun onBackPressed() {
        // Back only navigates back; content is loaded only through fetchContent.
        navigator.navigateBack()
    }

    /**
     * The forceLoadFromNetwork flag is passed unchanged to all three repository fetches.
     */
    fun fetchContent(forceLoadFromNetwork: Boolean) {
        executor(State::contentState) {
            // Requisites and balances load one after another, bindings load alongside them
            val requisites = async {
                // Both calls in this branch are reduced to Unit results so that they can be
                // merged.
                val requisitesResult = requisiteRepository.fetch(forceLoadFromNetwork).toUnitEither()
                listOf(requisitesResult, balanceRepository.fetch(forceLoadFromNetwork).toUnitEither()).combine()
            }
            val bindings = async {
                acquiringBindingRepository.fetch(forceLoadFromNetwork).toUnitEither()
            }
            // The outer combine merges both branch results into the single Async<Unit> stored in
            // contentState, so that state covers all three fetches.
            listOf(requisites.await(), bindings.await()).combine()
        }.execute { copy(contentState = it) }
    }

    fun onBackClick() = onBackPressed()

    fun openEditCardForm(cardId: String) {
        navigator.handleEvent(RequisiteFlow.Event.EditCardFormRequested(cardId))
    }

    fun openEditBankAccountForm(bankAccountId: String) {
        navigator.handleEvent(RequisiteFlow.Event.EditBankAccountFormRequested(bankAccountId))
    }

    /**
     * Flips the current flag, so false becomes true and a second call turns it back to false.
     */
    fun toggleDeletionMode() {
        setState { copy(deletionModeEnabled = !deletionModeEnabled) }
    }

    fun closeAlfaBanner() {
        setState { copy(alfaBannerVisible = false) }
    }

    /**
     * The repository delete runs only from the dialog's confirm callback, and its progress goes to
     * deleteState, which all delete actions share.
     */
    fun deleteBankAccount(requisiteId: String) {
        context.showDeleteBankAccountDialog {
            executor(State::deleteState) {
                requisiteRepository.delete(requisiteId)
            }.execute { copy(deleteState = it) }
        }
    }

    fun deleteBinding(requisiteId: String) {
        context.showDeleteBindingDialog {
            executor(State::deleteState) {
                // Bindings are removed through acquiringBindingRepository, while bank accounts,
                // cards and Tinkoff bindings are removed through requisiteRepository.
                acquiringBindingRepository.delete(requisiteId)
            }.execute { copy(deleteState = it) }
        }
    }

    fun deleteCard(requisiteId: String) {
        context.showDeleteCardDialog {
            executor(State::deleteState) {
                requisiteRepository.delete(requisiteId)
            }.execute { copy(deleteState = it) }
        }
    }

    /**
     * Shows the same dialog as deleteBinding, but the deletion itself goes to requisiteRepository.
     */
    fun deleteTinkoffBinding(requisiteId: String) {
        context.showDeleteBindingDialog {
            executor(State::deleteState) {
                requisiteRepository.delete(requisiteId)
            }.execute { copy(deleteState = it) }
        }
    }

    /**
     * Reads one state snapshot; later changes to balances do not update a sheet that is already
     * open.
     */
    fun showAddRequisiteDialog() = withState { state ->
        val balances = state.balances ?: emptyList()
        // The balances are split by requisite type; a balance of any other type is in none of the
        // three groups and does not reach the controller.
        val cards = balances.filter { it.requisiteType == RequisiteType.Card }
        val bankAccounts = balances.filter { it.requisiteType == RequisiteType.BankAccount }
        val tinkoffBindings = balances.filter { it.requisiteType == RequisiteType.TinkoffBinding }

        val addCardFormRequested = {
            navigator.handleEvent(RequisiteFlow.Event.AddCardFormRequested)
        }
        val addBankAccFormRequested = {
            navigator.handleEvent(RequisiteFlow.Event.AddBankAccountFormRequested)
        }
        val bindTinkoffRequisite = {
            addTinkoffBinding()
        }

        BottomSheetEpoxyDialog.Builder(context)
            .setController(
                AddRequisiteEpoxyController(
                    cardBalances = cards,
                    bankAccountBalances = bankAccounts,
                    tinkoffBindingBalances = tinkoffBindings,
                    addCardListener = addCardFormRequested,
                    addBankAccountListener = addBankAccFormRequested,
                    addTinkoffBindingListener = bindTinkoffRequisite
                )
            )
            .build()
            .show()
    }

    /**
     * Unlike toggleDeletionMode, confirming this warning always sets deletion mode on, even if it
     * is already on.
     */
    fun showDeletePaymentRequisiteWarning() {
        context.showWarningBindingDialog {
            setState { copy(deletionModeEnabled = true) }
        }
    }

    fun showDeleteTinkoffBindingWarning() {
        context.showWarningBindingDialog {
            setState { copy(deletionModeEnabled = true) }
        }
    }

    /**
     * Fetches the binding URLs under tinkoffState; the URLs reach only the navigation event in
     * onSuccess.
     */
    private fun addTinkoffBinding() {
        val builder = executor(State::tinkoffState) { requisiteRepository.bindTinkoffCardUrls() }
        // onSuccess has to be set before execute so that the navigation event is sent when the
        // URLs arrive.
        builder.onSuccess = {
            navigator.handleEvent(RequisiteFlow.Event.TinkoffCardBindingRequested(it))
        }
        // The result is passed through clearValue and cast to Async<Unit> to fit tinkoffState, so
        // state keeps the request status without the URL value.
        builder.execute { copy(tinkoffState = it.clearValue() as Async<Unit>) }
    }

    /**
     * The three lists are null until their repository stream first emits; the Async fields start
     * as Initial and each tracks its own operation.
     */
    data class State(
        val requisites: List<WithdrawalRequisiteUM>?,
        val acquiringBindings: List<AcquiringBindingUM>?,
        val balances: List<ParkBalanceUM>?,
        val contentState: Async<Unit>,
        val deleteState: Async<Unit>,
        val deletionModeEnabled: Boolean,
        val tinkoffState: Async<Unit>,
        val alfaBannerVisible: Boolean
    )
}
