package ru.ralvodex.mozen.ui.acquiring.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.ui.acquiring.routing.di.AcquiringFlowModule

/**
 * The card payment (acquiring) flow, written from its callers (top-up, fuel top-up, requisite and
 * withdrawal navigators): it opens the payment form at formUrl and ends with the outcome the form
 * reached (its success, fail or pending URL).
 */
interface AcquiringFlow {

  data class Params(
    val formUrl: String,
    val successUrl: String,
    val failUrl: String,
    val pendingUrl: String?
  )

  sealed class Result {
    object Success : Result()
    object Fail : Result()
    object Pending : Result()
  }

  /**
   * The screen reports the outcome it reached; the flow ends with it.
   */
  interface Navigator : ScreenNavigator<Result, Params, Result>

  companion object : NavigatorConfig<Navigator>(
    "acquiring_flow",
    listOf(
      AcquiringFlowModule().apply {
        bind(Navigator::class.java).to(AcquiringFlowNavigator::class.java).singleton()
      }
    ),
    Navigator::class.java
  )
}
