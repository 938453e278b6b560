/*
 * Declares the operation history navigation flow. Params carries the balance to scroll to and
 * whether the flow opens as the root. Event lists the screens the flow can ask to open, some
 * carrying an order, balance or referral id. The companion config registers the flow under its
 * key, with a module that binds Navigator to one shared OperationHistoryFlowNavigator.
 */
package ru.ralvodex.mozen.operationhistory.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.operationhistory.routing.di.OperationHistoryFlowModule

interface OperationHistoryFlow {

  data class Params(
    val scrollTo: ScrollToBalance,
    val isRoot: Boolean
  )

  interface Navigator : ScreenNavigator<Event, Params, Unit>

  sealed class Event {

    data class BenzuberFuelMapRequested(
      val orderId: String?
    ) : Event()

    object BenzuberTopUpBalanceSelectorRequested : Event()

    data class ParkReferralDetailsRequested(
      val parkReferralId: String
    ) : Event()

    data class GasPaymentRequested(
      val orderId: String?
    ) : Event()

    data class TopupRequested(
      val balanceId: String
    ) : Event()

    data class WithdrawalRequested(
      val balanceId: String
    ) : Event()

    object GasTopUpRequested : Event()
  }

  companion object :
    NavigatorConfig<Navigator>(
      "operation_history_flow",
      listOf(
        OperationHistoryFlowModule().apply {
          bind(Navigator::class.java)
            .to(OperationHistoryFlowNavigator::class.java)
            .singleton()
        }
      ),
      Navigator::class.java
    )
}
