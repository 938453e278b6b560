/*
 * Builds the withdrawal result screen's state from the request that the withdrawal repository's
 * persistence holds, and turns user actions into navigation events. The constructor chooses one of
 * two sources. If a withdrawal is pending, it reads the stored initial state. Otherwise it takes
 * the current request and joins it with the chosen requisite, the balance and a matching park
 * referral. Each source is folded into State through setOnEach, and the banner flag is read once
 * from remote config. Back and confirm both finish the flow, and the referral details action
 * depends on a referral already being in state.
 */
package ru.ralvodex.mozen.ui.withdrawal.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepositoryImpl
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

/**
 * State starts with every field null and the banner hidden, and fields fill in as the flows emit.
 * The repository must be a WithdrawalRepositoryImpl, because init casts it to reach persistence
 * and any other implementation throws ClassCastException.
 */
class WithdrawalResultViewModel(coroutineScope: CoroutineScope,
                                withdrawalRepository: WithdrawalRepository,
                                private val billingBalanceRepository: BillingBalanceRepository,
                                private val resourceReader: ResourceReader,
                                private val requisiteRepository: RequisiteRepository,
                                private val referralRepository: ParkReferralRepository,
                                private val remoteConfig: RemoteConfig,
                                val analytics: AnalyticsLogger,
                                val navigator: WithdrawalFlow.Navigator
): BaseViewModel<WithdrawalResultViewModel.State>(coroutineScope, resourceReader, WithdrawalResultViewModel.State(null, null, null, null, null, false)){

    init {
        // A pending withdrawal is shown from its stored initial request, where the requisite text
        // is the phone number as stored rather than a formatted card or account string.
        if (withdrawalRepository.hasPendingWithdrawal()) {
            (withdrawalRepository as WithdrawalRepositoryImpl).persistence.initialState.setOnEach { request ->
                val fee = request.fee
                // Without a fee, formattedFee stays null and the total equals the amount. For
                // example, 1000 RUB plus a 50 RUB fee gives a total of 1050, while 1000 with no
                // fee adds zero rubles and gives 1000.
                copy(
                    receivedAmount = request.withdrawAmount,
                    toRequisite = request.phoneNumber,
                    formattedFee = fee?.let { it.formatMoney().toString() },
                    formattedTotalAmount = (request.withdrawAmount + (fee ?: Money(0L, Currency.RUB))).let {
                        it.formatMoney().toString()
                    }
                )
            }
        } else {
            // flatMapLatest drops the inner flow of an earlier request, so a later request
            // switches requisites and balances at once.
            val requisites = (withdrawalRepository as WithdrawalRepositoryImpl).persistence.requestState.flatMapLatest { request ->
                requisiteRepository.observeById(request.requisiteId)
            }
            // Balances follow the request's balanceId, just as requisites follow its requisiteId.
            val balances = (withdrawalRepository as WithdrawalRepositoryImpl).persistence.requestState.flatMapLatest { request ->
                billingBalanceRepository.get(request.balanceId)
            }
            // Only ParkBalance values go on to the referral lookup. Other balance kinds are
            // dropped, and no referral is looked up for them. A referral that does not cover the
            // park maps to null, which clears parkReferral in state.
            balances.filterIsInstance<ParkBalance>()
                .flatMapLatest { balance ->
                    referralRepository.getByParkInn(balance.park.inn)
                        .filterNotNull()
                        .map { referral ->
                            // an empty park list means the referral applies to every park
                            referral.takeIf { referral.parkIds.isEmpty() || referral.parkIds.contains(balance.park.id) }
                        }
                }
                .setOnEach { parkReferral ->
                    copy(parkReferral = parkReferral)
                }
            // combine waits until both the requisite and the request have emitted, then pairs the
            // latest of each whenever either one changes.
            requisites.combine(
                (withdrawalRepository as WithdrawalRepositoryImpl).persistence.requestState
            ) { requisite, request -> requisite to request }
                .setOnEach { (requisite, request) ->
                    val fee = request.fee
                    // Cards and Tinkoff bindings show the last four characters of the PAN. Bank
                    // accounts show the last seven of the account number, and takeLast returns the
                    // whole string when it is shorter.
                    copy(
                        receivedAmount = request.amount,
                        toRequisite = when (requisite) {
                            is Requisite.Card -> resourceReader.getFormattedString(
                                R.string.withdrawal_result_to_card,
                                requisite.pan.takeLast(4)
                            )
                            is Requisite.TinkoffBinding -> resourceReader.getFormattedString(
                                R.string.withdrawal_result_to_card,
                                requisite.pan.takeLast(4)
                            )
                            is Requisite.BankAccount -> resourceReader.getFormattedString(
                                R.string.withdrawal_result_to_bank_account,
                                requisite.accountNumber.takeLast(7)
                            )
                        },
                        formattedFee = fee?.let { it.formatMoney().toString() },
                        formattedTotalAmount = (request.amount + (fee ?: Money(0L, Currency.RUB))).let {
                            it.formatMoney().toString()
                        }
                    )
                }
        }
        // The banner shows only when the remote config string is exactly "true", and any other
        // value hides it. This update is queued after the flows are set up and does not wait for
        // them.
        setState {
            copy(
                alfaBannerVisible = remoteConfig.getString("isAlfaBannerVisible") == "true"
            )
        }
    }

    /**
     * Back on this screen tells the flow that the withdrawal is finished.
     */
    override fun onBackPressed() {
        navigator.handleEvent(WithdrawalFlow.Event.FinishRequested)
    }

    /** "Понятно, жду": the withdrawal is done, the flow finishes. */
    fun confirm() = navigator.handleEvent(WithdrawalFlow.Event.FinishRequested)

    /**
     * Nothing happens when state has no referral yet or the referral's id is null.
     */
    fun showParkReferralDetails() {
        withState { state ->
            state.parkReferral?.id?.let { parkReferralId ->
                navigator.handleEvent(WithdrawalFlow.Event.ParkReferralDetailsRequested(parkReferralId = parkReferralId))
            }
        }
    }

    /**
     * Fee and total are kept as ready-made formatted strings, while receivedAmount stays a Money
     * value.
     */
    data class State(val receivedAmount: Money?,
                     val toRequisite: String?,
                     val formattedFee: String?,
                     val formattedTotalAmount: String?,
                     val parkReferral: ParkReferral?,
                     val alfaBannerVisible: Boolean)
}
