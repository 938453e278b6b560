/*
 * Declares the withdrawal flow's navigation contract: screens emit Event values, the flow starts
 * from Params, and the companion registers a configuration named "withdrawal_flow" whose module
 * binds Navigator to WithdrawalFlowNavigator.
 */
package ru.ralvodex.mozen.ui.withdrawal.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.requisite.TinkoffBindingUrls
import ru.ralvodex.mozen.ui.withdrawal.routing.di.WithdrawalFlowModule

interface WithdrawalFlow {
  /**
   * balanceId may be null here, though WithdrawalFormRequested needs a non-null id.
   */
  data class Params(
      val balanceId: String?,
  )

  /**
   * Object events carry no data; data-class events carry the id or URLs their target screen needs.
   */
  sealed class Event {
    data class WithdrawalFormRequested(val balanceId: String) : Event()

    object WithdrawalConfirmationRequested : Event()

    object WithdrawalResultRequested : Event()

    object FinishRequested : Event()

    object AddBankAccount : Event()

    object AddCard : Event()

    data class EditCard(val requisiteId: String) : Event()

    object ParkContactRequested : Event()

    data class ParkReferralDetailsRequested(val parkReferralId: String) : Event()

    data class TinkoffCardBindingRequested(val urls: TinkoffBindingUrls) : Event()

    data class WebViewRequested(val initialUrl: String) : Event()
  }

  companion object : NavigatorConfig<Navigator>(
    "withdrawal_flow",
    listOf(
      WithdrawalFlowModule().apply {
        /**
         * singleton() makes repeated lookups of Navigator return one shared
         * WithdrawalFlowNavigator instance.
         */
        bind(Navigator::class.java).to(WithdrawalFlowNavigator::class.java).singleton()
      },
    ),
    Navigator::class.java,
  )

  interface Navigator : ScreenNavigator<Event, Params, Unit>
}
