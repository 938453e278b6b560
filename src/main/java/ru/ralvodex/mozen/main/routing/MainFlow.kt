/*
 * Defines the main flow's navigator contract and the events that screens send through it. The
 * companion registers the flow under "main_flow" and binds Navigator to MainNavigator as a
 * singleton.
 */
package ru.ralvodex.mozen.main.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.main.routing.di.MainFlowModule

interface MainFlow {
  //region Navigation
  interface Navigator : ScreenNavigator<Event, Unit, Unit>
  //endregion

  //region Communication
  sealed class Event {
    /**
     * The id may be null.
     */
    data class PaymentRequested(val orderId: String?) : Event()
    data class ParkReferralRequested(val parkReferralId: String?) : Event()
    data class StoryRequested(val storyId: String) : Event()
    data class BalanceDetailsRequested(val scrollTo: ScrollToBalance) : Event()
    object BenzuberFuelMapRequested : Event()
    object BenzuberTopUpBalanceSelectorRequested : Event()
    object WithdrawalRequested : Event()
  }
  //endregion

  companion object : NavigatorConfig<Navigator>(
    "main_flow",
    listOf(
      MainFlowModule().apply {
        /**
         * Singleton scope, so every request for Navigator in this module gets the same
         * MainNavigator.
         */
        bind(Navigator::class.java)
          .to(MainNavigator::class.java)
          .singleton()
      }
    ),
    Navigator::class.java
  )
}
