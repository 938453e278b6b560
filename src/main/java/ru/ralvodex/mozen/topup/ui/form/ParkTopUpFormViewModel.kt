/*
 * Drives a form for topping up a park balance from a bank card. It keeps one immutable State, fed
 * by two repository streams started in init and by fetchContent, and changed by the UI through
 * updateAmount, updateSelectedBalance and the requisite dialog. Every change goes through setState
 * with a copied State, and amount validity is recomputed whenever the amount or the chosen balance
 * changes. Each time the card list is replaced, the default card is chosen again. proceedTopUp
 * only reads the current state and hands a Confirmation event to the navigator.
 */
package ru.ralvodex.mozen.topup.ui.form

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.control.combine
import ru.ralvodex.base.control.tryResult
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.requisite.BankName
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.repository.topup.TopupRepository
import ru.ralvodex.mozen.topup.routing.ParkTopUpFormFlow
import ru.ralvodex.mozen.topup.ui.form.dialog.showSelectRequisiteDialog
import ru.ralvodex.mozen.topup.ui.form.entity.Params
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.mapper.toCardUiModels
import ru.ralvodex.mozen.ui.core.mapper.toUiModels
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
import ru.ralvodex.mozen.ui.core.view.balance.selector.mapper.mapParkBalances
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class ParkTopUpFormViewModel(
        coroutineScope: CoroutineScope,
        @ForegroundActivityContext
        val context: Context,
        params: Params,
        private val resourceReader: ResourceReader,
        private val billingBalanceRepository: BillingBalanceRepository,
        requisiteRepository: RequisiteRepository,
        private val topupRepository: TopupRepository,
        val navigator: ParkTopUpFormFlow.Navigator,
        private val analytics: AnalyticsLogger,
        urlOpener: UrlOpener,
        remoteConfig: RemoteConfig
) : BaseViewModel<ParkTopUpFormViewModel.State>(
        viewModelScope = coroutineScope,
        resourceReader = resourceReader,
        initialState = ParkTopUpFormViewModel.State(
                selectedBalanceId = params.selectedBalanceId
        )
) {

    /**
     * selectedBalanceId comes from Params and may name a balance that is not loaded yet, so
     * selectedBalance stays null until balances arrive with a matching id.
     */
    data class State(
            val selectedBalanceId: String,
            val balances: List<BalanceSelectorBalanceUM> = emptyList(),
            val isBalanceDetailsVisible: Boolean = false,
            val isAmountValid: Boolean = true,
            val amount: Money? = null,
            val processTopUpState: Async<*> = Async.Initial,
            val proceedError: String? = null,
            val requisites: List<WithdrawalRequisiteUM> = emptyList(),
            val selectedRequisiteId: String? = null,
            val balance: BalanceUM? = null,
            val contentState: Async<*> = Async.Initial,
            val cardsState: Async<*> = Async.Initial
    ) {
        /**
         * This is computed once per instance, not in a getter. Because copy builds a new instance,
         * it still follows every change of balances or selectedBalanceId.
         */
        val selectedBalance = (balances.firstOrNull { it.id == selectedBalanceId })
        /**
         * This is non-null only for a park balance with a limit entry for requisite id
         * "fuel_card_virtual_id". When present, it switches updateAmountValidity from the balance
         * check to the minimum-amount check.
         */
        val requisiteLimits = (selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM)?.limits?.firstOrNull {
            it.requisiteId == "fuel_card_virtual_id"
        }
        val cardRequisites get() = requisites.filter { it.type == RequisiteType.Card }
        /**
         * The "NEW-CARD-ID" marker set by setNewCardFlow yields null. An unknown or null id falls
         * back to the first card, so when cards exist the result is null only for that marker.
         */
        val selectedRequisite get() = when (selectedRequisiteId) {
            "NEW-CARD-ID" -> null
            else -> cardRequisites.find { it.id == selectedRequisiteId }
                ?: cardRequisites.firstOrNull()
        }
    }

    init {
        // Only balances whose balanceTopupBankNames contains "tinkoff" are kept, and a null list
        // drops the balance.
        billingBalanceRepository.getAll()
                .map {
                    it.mapParkBalances(resourceReader)
                }
                .map { items ->
                    items.filter { item -> item.balanceTopupBankNames?.find { it == "tinkoff" } != null }
                }
                .setOnEach {
                    // Validity is recomputed because a new list can change which balance
                    // selectedBalanceId resolves to.
                    copy(balances = it).updateAmountValidity()
                }

        // Each emission replaces the requisites and resets the selection to the default card, so a
        // card the user picked is lost.
        requisiteRepository.getAll()
                .map { it.toUiModels(resourceReader) }
                .setOnEach { requisites -> copy(requisites = requisites).selectDefaultRequisite() }
    }

    private fun State.selectDefaultRequisite(): State {
        // Picks the card flagged isDefault, else the first card, else null. For example, with
        // cards A and B where only B is default, it returns B's id.
        val defaultRequisiteId = requisites
                .filter { it.type == RequisiteType.Card }
                .find { it.isDefault }?.id
                ?: cardRequisites.firstOrNull()?.id

        return copy(selectedRequisiteId = defaultRequisiteId)
    }

    private fun State.updateAmountValidity(): State {
        val balance = (selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM)?.balance
        val amount = amount
        val limits = requisiteLimits
        // With no limit, the amount must not exceed the balance: a balance of 1000 and an amount
        // of 1500 is invalid. With a limit, only the minimum is checked: for minTopupAmount 500,
        // an amount of 1500 is valid whatever the balance. A missing amount or balance counts as
        // valid.
        val isAmountValid = if (limits == null) {
            amount == null || balance == null || balance >= amount
        } else {
            amount == null || balance == null || amount >= limits.minTopupAmount
        }
        return copy(isAmountValid = isAmountValid)
    }

    override fun onBackPressed() {
        // Back only navigates back; it does not start any loading.
        navigator.navigateBack()
    }

    fun updateAmount(money: Money?) {
        setState {
            copy(amount = money).updateAmountValidity()
        }
    }

    fun updateBalanceDetailsVisibility(isBalanceDetailsVisible: Boolean) {
        setState {
            copy(isBalanceDetailsVisible = isBalanceDetailsVisible)
        }
    }

    fun updateSelectedBalance(balance: BalanceSelectorBalanceUM) {
        // The event is logged before the state changes, even when the same balance is chosen
        // again.
        analytics.logEvent("ParkTopUp_TopUpSource_Changed")
        setState {
            copy(selectedBalanceId = balance.id).updateAmountValidity()
        }
    }

    /**
     * Stores the marker rather than null, because selectDefaultRequisite and the fallback in
     * selectedRequisite would otherwise pick a card again.
     */
    private fun setNewCardFlow() {
        setState {
            copy(selectedRequisiteId = "NEW-CARD-ID")
        }
    }

    private fun updateSelectedRequisite(requisite: WithdrawalRequisiteUM) {
        setState {
            copy(selectedRequisiteId = requisite.id)
        }
    }

    fun showSelectRequisiteDialog() = withState {
        // Nothing is shown when there are no cards. After the new-card marker, the first card is
        // passed as the current choice.
        val selected = it.selectedRequisite ?: it.cardRequisites.firstOrNull() ?: return@withState
        context.showSelectRequisiteDialog(
                selectedRequisite = selected,
                withdrawalRequisites = ArrayList(it.cardRequisites),
                addCard = ::setNewCardFlow,
                addBankAccount = {},
                addTinkoffBinding = {},
                updateSelectedRequisite = ::updateSelectedRequisite
        )
    }

    fun proceedTopUp() = withState { state ->
        val sourceBalance = state.selectedBalance
        // This is null when the new-card marker is set or there are no cards, so cardId is then
        // null and cardName is empty.
        val sourceRequisite = state.selectedRequisite

        // balanceName is empty for any balance kind other than the two matched. A fixed suffix is
        // removed from the card description. The amount is sent in minor units, and 0 when nothing
        // was entered.
        navigator.handleEvent(
                ParkTopUpFormFlow.Event.Confirmation(
                        balanceId = state.selectedBalanceId,
                        balanceName = when (sourceBalance) {
                            is BalanceSelectorBalanceUM.ParkBalanceUM -> sourceBalance.name
                            is BalanceSelectorBalanceUM.AcquiringBindingUM -> sourceBalance.name
                            else -> null
                        }.orEmpty(),
                        cardId = sourceRequisite?.id,
                        cardName = sourceRequisite?.description
                                ?.replace(", по умолчанию", "")
                                .orEmpty(),
                        amount = state.amount?.toMinorUnits() ?: 0
                )
        )
    }

    fun fetchContent() {
        // The two results are combined so contentState covers the delay and the balance fetch
        // together. This executor writes only contentState; balances in State come from the getAll
        // stream observed in init.
        executor(
                State::contentState,
                {
                    // wait 500 ms, then refresh the balances
                    val artificialDelay = tryResult { delay(500) }
                    val fetchBalances = billingBalanceRepository.fetch(forceRefresh = false)

                    listOf(
                            artificialDelay,
                            fetchBalances
                    ).combine()
                }
        ).execute { copy(contentState = it) }
        // This runs independently of the content executor above, so cardsState and contentState
        // can finish in either order.
        executor(
                State::cardsState,
                {
                    topupRepository.getRepaymentsCards()
                }
        ).onSuccess { cards ->
                    setState {
                        // Cards are concatenated in the order tinkoff, tinkoff_v2, alfa_e2c. They
                        // replace the list set by the requisite stream in init, so whichever of
                        // the two writes last wins, and the default card is selected again.
                        val tinkoff = cards.cards.tinkoff.toCardUiModels(resourceReader, BankName.Tinkoff)
                        val tinkoffV2 = cards.cards.tinkoff_v2.toCardUiModels(resourceReader, BankName.Tinkoff)
                        val alfaBank = cards.cards.alfa_e2c.toCardUiModels(resourceReader, BankName.Alfa)
                        copy(
                                requisites = tinkoff + tinkoffV2 + alfaBank
                        ).selectDefaultRequisite()
                    }
        }.execute { copy(cardsState = it.clearValue()) }
    }
}
