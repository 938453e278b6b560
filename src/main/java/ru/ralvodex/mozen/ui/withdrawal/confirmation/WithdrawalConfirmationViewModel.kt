/*
 * Shows a withdrawal for confirmation and carries it out when the user confirms. At construction
 * it picks one of two sources: a pending phone withdrawal, or a request to pay a saved requisite.
 * It combines that source with the matching balance (and requisite) flows and folds each emission
 * into State. State also stores the ids and amounts that confirm later reads to choose and run the
 * submission. After a successful submission it refreshes both balance repositories before asking
 * the navigator for the result screen.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.combine
import ru.ralvodex.base.control.toUnit
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepositoryImpl
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.withdrawal.confirmation.entity.NoteType
import ru.ralvodex.mozen.ui.withdrawal.confirmation.entity.WithdrawalInfoParams
import ru.ralvodex.mozen.ui.withdrawal.confirmation.mapper.balanceTitle
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

/**
 * State starts as an empty State(), so every id and amount stays null until the chosen source flow
 * first emits.
 */
class WithdrawalConfirmationViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  private val withdrawalRepository: WithdrawalRepository,
  private val requisiteRepository: RequisiteRepository,
  private val billingBalanceRepository: BillingBalanceRepository,
  private val shortBillingBalanceRepository: ShortBillingBalanceRepository,
  private val navigator: WithdrawalFlow.Navigator,
  val urlOpener: UrlOpener,
) : BaseViewModel<WithdrawalConfirmationViewModel.State>(
  coroutineScope,
  resourceReader,
  WithdrawalConfirmationViewModel.State()
) {

  init {
    // A withdrawal to a phone number and a regular withdrawal to a requisite are built from different sources
    when {
      // This check runs once, so the flow chosen here stays fixed for this instance even if a
      // pending withdrawal appears or ends later.
      withdrawalRepository.hasPendingWithdrawal() -> initPhoneFlow()
      else -> initRegularFlow()
    }
  }

  private fun initPhoneFlow() {
    // Reads the repository's persistence directly through the implementation type, so any other
    // WithdrawalRepository implementation fails this cast with ClassCastException.
    val phoneWithdraw = (withdrawalRepository as WithdrawalRepositoryImpl).persistence.initialState
    // flatMapLatest drops the balance flow of an earlier withdraw, so each new withdraw starts its
    // own balance lookup.
    val balanceFlow = phoneWithdraw.flatMapLatest { withdraw ->
      billingBalanceRepository.get(withdraw.balanceId ?: "")
    }
    // combine waits until both the withdraw and its balance have emitted, then emits on every
    // later change. Each pair is applied to the current State through the copy lambda. requisiteId
    // is cleared because confirm picks the phone path by phoneTransactionId alone.
    combine(phoneWithdraw, balanceFlow) { withdraw, balance -> Pair(withdraw, balance) }
      .setOnEach { (withdraw, balance) ->
        copy(
          requisiteId = null,
          balanceId = balance.id,
          phoneNumber = withdraw.phoneNumber,
          phoneTransactionId = withdraw.operationId,
          receivedAmount = withdraw.withdrawAmount,
          fee = withdraw.fee,
          noteType = NoteType.BANK_ACCOUNT_NOTE,
          withdrawalInfo = withdrawalInfo.copy(
            fromBalance = balance.balanceTitle(),
            amountAndFee = (withdraw.withdrawAmount + (withdraw.fee ?: Money(0L, Currency.RUB))).formatMoney().toString(),
            toRequisite = null,
            phoneNumber = withdraw.phoneNumber,
            fee = withdraw.fee?.formatMoney().toString(),
            amount = withdraw.withdrawAmount.formatMoney().toString()
          )
        )
      }
  }

  private fun initRegularFlow() {
    val requestFlow = (withdrawalRepository as WithdrawalRepositoryImpl).persistence.requestState
    // Each new request restarts its requisite and balance lookups, as for the phone withdraw.
    // requestFlow is collected once here, once inside each flatMapLatest, and once more by combine
    // below.
    val requisiteFlow = requestFlow.flatMapLatest { request ->
      requisiteRepository.observeById(request.requisiteId)
    }
    val balanceFlow = requestFlow.flatMapLatest { request ->
      billingBalanceRepository.get(request.balanceId)
    }
    // Nothing is written to State until the request, its requisite and its balance have each
    // emitted at least once. For example, an amount of 1000 RUB and a fee of 15 RUB give
    // amountAndFee as the formatted 1015 RUB. A null fee is replaced by zero roubles.
    combine(requestFlow, requisiteFlow, balanceFlow) { request, requisite, balance ->
      Triple(request, requisite, balance)
    }.setOnEach { (request, requisite, balance) ->
      copy(
        requisiteId = requisite.id,
        balanceId = balance.id,
        receivedAmount = request.amount,
        fee = request.fee,
        noteType = when (requisite) {
          is Requisite.BankAccount -> NoteType.BANK_ACCOUNT_NOTE
          is Requisite.Card -> NoteType.CARD_NOTE
          is Requisite.TinkoffBinding -> NoteType.CARD_NOTE
        },
        withdrawalInfo = withdrawalInfo.copy(
          fromBalance = balance.balanceTitle(),
          amountAndFee = (request.amount + (request.fee ?: Money(0L, Currency.RUB))).formatMoney().toString(),
          // Only the last digits of the requisite number are shown
          toRequisite = when (requisite) {
            is Requisite.BankAccount -> "${requisite.name?.plus(" ") ?: ""}\u2022\u2022\u2022\u2022 ${requisite.accountNumber.takeLast(7)}"
            is Requisite.Card -> "${requisite.name?.plus(" ") ?: ""}\u2022\u2022\u2022\u2022 ${requisite.pan.takeLast(4)}"
            is Requisite.TinkoffBinding -> "${requisite.name?.plus(" ") ?: ""}\u2022\u2022\u2022\u2022 ${requisite.pan.takeLast(4)}"
          },
          fee = request.fee?.formatMoney().toString(),
          amount = request.amount.formatMoney().toString(),
        )
      )
    }
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  /** "Подтвердить": a phone (SBP) withdrawal when one was initiated, else the withdrawal to the requisite. */
  fun confirm() = withState { state ->
    if (state.phoneTransactionId != null) phoneWithdrawal() else regularWithdrawal()
  }

  fun phoneWithdrawal() {
    executor(State::submittingState) { state ->
        val transactionId = state.phoneTransactionId
        // A null field here means the phone flow has not emitted yet. The block then returns Left
        // at once and makes no repository call.
        if (state.receivedAmount == null || state.balanceId == null || state.phoneNumber == null || transactionId == null) {
          Either.Left(IllegalStateException())
        } else {
          // When the repository returns Left, that Left is the block's outcome. When it returns
          // Right, the outcome is whatever the balance refresh returns, so navigation waits for
          // both fetches to finish.
          when (val result = (withdrawalRepository as WithdrawalRepositoryImpl).proceedPhoneWithdrawal(transactionId)) {
            is Either.Left -> result
            is Either.Right -> updateBalances().toUnit()
          }
        }
      }
      .onSuccess { navigator.handleEvent(WithdrawalFlow.Event.WithdrawalResultRequested) }
      .execute { copy(submittingState = it.clearValue()) }
  }

  fun regularWithdrawal() {
    executor(State::submittingState) { state ->
        val balanceId = state.balanceId
        val requisiteId = state.requisiteId
        // receivedAmount is read straight from state after this check. Only the two ids are copied
        // to locals before the call.
        if (state.receivedAmount == null || balanceId == null || requisiteId == null) {
          Either.Left(IllegalStateException())
        } else {
          when (
            val result = (withdrawalRepository as WithdrawalRepositoryImpl)
              .proceedWithdrawal(requisiteId, balanceId, state.receivedAmount, state.fee)
          ) {
            is Either.Left -> result
            is Either.Right -> updateBalances().toUnit()
          }
        }
      }
      .onSuccess { navigator.handleEvent(WithdrawalFlow.Event.WithdrawalResultRequested) }
      .execute { copy(submittingState = it.clearValue()) }
  }

  /**
   * coroutineScope lets both forced fetches run at the same time, and it does not return until
   * both have finished. If either coroutine throws, awaitAll rethrows and the scope cancels the
   * other one.
   */
  private suspend fun updateBalances(): Either<Throwable, Unit> = coroutineScope {
    val balanceDeferred = async { billingBalanceRepository.fetch(forceRefresh = true) }
    val shortBalanceDeferred =
      async { shortBillingBalanceRepository.fetch(forceRefresh = true) }
    // Two Either results are merged into one by the base combine helper.
    awaitAll(balanceDeferred, shortBalanceDeferred).combine()
  }

  /**
   * Either phoneTransactionId is set (phone path) or requisiteId is set (regular path). The two
   * init flows never set both. submittingState tracks the confirm request.
   */
  data class State(
    val requisiteId: String? = null,
    val phoneNumber: String? = null,
    val balanceId: String? = null,
    val phoneTransactionId: String? = null,
    val receivedAmount: Money? = null,
    val fee: Money? = null,
    val noteType: NoteType? = null,
    val withdrawalInfo: WithdrawalInfoParams = WithdrawalInfoParams.EMPTY,
    val submittingState: Async<*> = Async.Initial
  )
}
