/*
 * Builds and drives the fuel top-up form. It merges park balances that allow gas top-up with saved
 * card bindings and a synthetic new-card entry into one selectable list, checks the entered amount
 * against the chosen source, and runs the top-up through the use case. The init block subscribes
 * to both repositories and writes the merged list into state. The update methods change state and
 * re-run validation. proceedTopUp reads the current state and navigates or stores an error
 * depending on the result.
 */
package ru.ralvodex.mozen.ui.gas.topup.form

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
import ru.ralvodex.mozen.ui.core.view.balance.selector.mapper.mapAcquiringBindings
import ru.ralvodex.mozen.ui.core.view.balance.selector.mapper.mapParkBalances
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.gas.topup.form.entity.Params
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFormFlow
import ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase
import ru.ralvodex.mozen.usecase.fuel.topup.entity.TopUpProcessResult

/**
 * The initial state holds only the selected id taken from params; selectedBalance stays null until
 * a loaded list contains an entry with that id.
 */
class GasTopUpFormViewModel(
    coroutineScope: CoroutineScope,
    params: Params,
    resourceReader: ResourceReader,
    billingBalanceRepository: BillingBalanceRepository,
    acquiringBindingRepository: AcquiringBindingRepository,
    private val navigator: FuelTopUpFormFlow.Navigator,
    private val analytics: AnalyticsLogger,
    private val fuelTopUpUseCase: FuelTopUpUseCase
) : BaseViewModel<GasTopUpFormViewModel.State>(
    coroutineScope,
    resourceReader,
    GasTopUpFormViewModel.State(params.selectedBalanceId)
) {

    init {
        // Every emitted card list ends with a synthetic entry whose id is "new_card"; proceedTopUp
        // recognises this id and sends a null orderId for it.
        val bindings = acquiringBindingRepository.getAll().map { bindings ->
            bindings.mapAcquiringBindings(resourceReader) +
                BalanceSelectorBalanceUM.AcquiringBindingUM(
                    id = "new_card",
                    icon = IconRes(R.drawable.ic_card_24dp, R.color.ui_technical),
                    name = resourceReader.getString(R.string.new_card)
                )
        }

        // Park balances without isGasTopUpAllowed are dropped, so a preselected id that points at
        // one of them never resolves to a selectedBalance.
        val balances = billingBalanceRepository
            .getAll()
            .map { balance ->
                balance
                    .filter { parkBalance ->
                        parkBalance.isGasTopUpAllowed
                    }
                    .mapParkBalances(resourceReader)
            }

        // Park balances come before cards in the merged list. combine waits until both flows have
        // emitted at least once. Each new list is re-validated, because the selected source and
        // its limits may have changed.
        balances.combine(bindings) { parks, cards -> parks + cards }.setOnEach { balances ->
            validateAmount(copy(balances = balances))
        }
    }

    /**
     * Back only returns back; state loading runs in the init block.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }

    /**
     * A null amount clears the input and always counts as valid.
     */
    fun updateAmount(amount: Money?) {
        setState {
            validateAmount(copy(amount = amount))
        }
    }

    fun updateBalanceDetailsVisibility(isVisible: Boolean) {
        setState { copy(isBalanceDetailsVisible = isVisible) }
    }

    fun updateSelectedBalance(balance: BalanceSelectorBalanceUM) {
        // The event is logged on every call, even when the same source is chosen again.
        analytics.logEvent("FuelTopUp_TopUpSource_Changed")
        setState {
            validateAmount(copy(selectedBalanceId = balance.id))
        }
    }

    /**
     * Запускает процесс пополнения через нужный источник.
     */
    fun proceedTopUp() {
        executor(
            State::processTopUpState,
            { state ->
                val amount = state.amount ?: error("wtf amount is null")
                val source = state.selectedBalance ?: error("wtf selected balance is null")
                when (source) {
                    // пополнение через карту
                    is BalanceSelectorBalanceUM.AcquiringBindingUM -> {
                        // A saved card passes its own id. The new-card entry passes null.
                        fuelTopUpUseCase.processTopUpByAcquiring(
                            orderId = source.id.takeIf { it != "new_card" },
                            money = amount
                        )
                    }
                    is BalanceSelectorBalanceUM.ParkBalanceUM -> {
                        fuelTopUpUseCase.processTopUpByBalance(
                            orderId = source.id,
                            money = amount
                        )
                    }
                }
            }
        ).onSuccess { result ->
                // переход зависит от полученного результата
                when (result) {
                    // при успешном пополнении запрашиваем экран результата
                    is TopUpProcessResult.Success -> navigator.handleEvent(FuelTopUpFormFlow.Event.ResultRequested)
                    // при ошибке показываем её
                    is TopUpProcessResult.Fail -> setState { copy(proceedError = result.message) }
                    // если требуется оплата через эквайринг
                    is TopUpProcessResult.Pending -> navigator.handleEvent(
                        FuelTopUpFormFlow.Event.AcquiringRequired(result.formUrl)
                    )
                }
        }.execute { copy(processTopUpState = it.clearValue()) }
    }

    /**
     * Проверяет сумму: при наличии лимитов на снятие — попадание в лимиты,
     * иначе — хватает ли баланса для операции.
     */
    private fun validateAmount(state: State): State {
        // Only park balances are checked. For a card source the cast gives null, so any amount
        // passes.
        val balance = state.selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM
        val amount = state.amount
        val limits = state.requisiteLimits

        // Without limits, the amount is compared with the balance: balance 500 and amount 600 is
        // invalid. With limits of min 100 and max 1000, amount 50 is invalid, and the balance
        // itself is not checked.
        return if (limits == null) {
            state.copy(isAmountValid = amount == null || balance == null || balance.balance >= amount)
        } else {
            state.copy(
                isAmountValid = amount == null || balance == null ||
                    amount >= limits.minWithdrawalAmount &&
                    amount <= limits.maxWithdrawalAmount
            )
        }
    }

    data class State(
        val selectedBalanceId: String,
        val gasBalance: GasBalanceUM? = null,
        val balances: List<BalanceSelectorBalanceUM> = emptyList(),
        val isBalanceDetailsVisible: Boolean = false,
        val isAmountValid: Boolean = true,
        val amount: Money? = null,
        val processTopUpState: Async<*> = Async.Initial,
        val proceedError: String? = null
    ) {
        /**
         * Computed anew in every copy. The limits below then come from the first entry with
         * requisiteId "fuel_card_virtual_id"; they are null for card sources or when no such entry
         * exists, which makes validateAmount fall back to the balance check.
         */
        val selectedBalance = balances.firstOrNull { it.id == selectedBalanceId }

        /**
         * Достаем требования для карты.
         */
        val requisiteLimits: ParkBalance.RequisiteLimits? = (selectedBalance as? BalanceSelectorBalanceUM.ParkBalanceUM)
            ?.limits
            ?.firstOrNull { it.requisiteId == "fuel_card_virtual_id" }
    }
}
