/*
 * Drives a top-up confirmation screen. On creation it requests the fee for the chosen amount and
 * turns the response into display strings. When the user confirms, it submits the top-up with the
 * tariff id taken from that fee response. If the submission returns a payment form URL, it sends
 * the navigator to the binding flow. The fee request and the submission are tracked separately in
 * feeState and submittingState, and proceedTopup depends on the fee request having already filled
 * topupInfoParam.
 */
package ru.ralvodex.mozen.topup.ui.confirmation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.topup.TopupBindingUrls
import ru.ralvodex.mozen.repository.topup.TopupRepository
import ru.ralvodex.mozen.topup.routing.TopupFlow
import ru.ralvodex.mozen.topup.ui.confirmation.entity.TopupInfoParams
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

/**
 * params supplies the amount, balance id, card id, card name and balance name used by both
 * requests. context is the foreground activity's context.
 */
class TopupConfirmationViewModel(
        coroutineScope: CoroutineScope,
        resourceReader: ResourceReader,
        @ForegroundActivityContext private val context: Context,
        private val repository: TopupRepository,
        private val navigator: TopupFlow.Navigator,
        private val params: Params,
        urlOpener: UrlOpener,
        remoteConfig: RemoteConfig
) : BaseViewModel<TopupConfirmationViewModel.State>(
        viewModelScope = coroutineScope,
        resourceReader = resourceReader,
        initialState = State(
                topupInfoParam = TopupInfoParams.EMPTY
        )
) {

    init {
        // The amount is always treated as rubles, and proceedTopup builds the same Money, so the
        // fee quote and the submission refer to one sum.
        val amountMoney = Money(params.amount, Currency.RUB)
        executor(State::feeState) {
            repository
                    .fetchFee(params.balanceId, amountMoney)
        }
                .onSuccess { it ->
                    setState {
                        // totalAmount becomes the amount-plus-fee line, commissionAmount the fee,
                        // and topupAmount the amount credited. The card and balance names come
                        // from params, not from the response.
                        copy(
                                topupInfoParam = TopupInfoParams(
                                        tariffId = it.tariffId,
                                        paymentMethod = params.cardName,
                                        amountAndFee = it.totalAmount.formatMoney()
                                                .toString(),
                                        toRequisite = params.balanceName,
                                        fee = it.commissionAmount.formatMoney().toString(),
                                        amount = it.topupAmount.formatMoney().toString()
                                )
                        )
                    }
                }

                .execute { newFeeState -> copy(feeState = newFeeState.clearValue()) }
    }

    fun proceedTopup() {
        val amountMoney = Money(params.amount, Currency.RUB)
        // tariffId is read from the current state, so it is the value stored by the fee request.
        // Before that request succeeds, it is whatever TopupInfoParams.EMPTY holds.
        executor(State::submittingState) { state ->
            repository
                    .topupBalance(params.balanceId,
                            params.cardId, state.topupInfoParam.tariffId, amountMoney)
        }
                .onSuccess { balance ->
                    val formUrl = balance.formUrl
                    // Open the binding form only when the response carries its URL
                    if (formUrl != null) {
                        // When the response has no topupAmount, the binding screen shows the
                        // requested amount instead.
                        navigator.handleEvent(TopupFlow.Event.TopupBindingRequested(TopupBindingUrls(
                                paymentUrl = formUrl,
                                balanceName = params.balanceName,
                                amount = balance.topupAmount ?: amountMoney
                        )))
                    }

                    setState { copy() }
                }

                .execute { submittingState -> copy(
                        submittingState = submittingState.clearValue()
                )}
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    /**
     * The agreement opens as a web view asset, identified by the foreground activity's package
     * name.
     */
    fun onAgreementClick() {
        navigator.handleEvent(TopupFlow.Event.WebViewAssetRequested(moduleName = context.packageName))
    }

    /**
     * Starts with topupInfoParam set to EMPTY and both request states set to Initial.
     */
    data class State(
            val requisiteId: String? = null,
            val balanceId: String? = null,
            val errorMessage: String? = null,
            val receivedAmount: Money? = null,
            val fee: Money? = null,
            val topupInfoParam: TopupInfoParams,
            val submittingState: Async<*> = Async.Initial,
            val feeState: Async<*> = Async.Initial
    )
}
