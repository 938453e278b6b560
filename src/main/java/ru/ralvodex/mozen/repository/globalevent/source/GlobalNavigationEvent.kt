/*
 * Defines the closed set of app-wide navigation events sent through the shared event flow; object
 * cases carry no data, while data classes carry the parameters the receiver needs.
 */
package ru.ralvodex.mozen.repository.globalevent.source

import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance

sealed class GlobalNavigationEvent {
  object Logout : GlobalNavigationEvent()
  object AppUpdateRequired : GlobalNavigationEvent()
  object CloseApp : GlobalNavigationEvent()
  object FullyCloseApp : GlobalNavigationEvent()
  object NotificationCenterRequested : GlobalNavigationEvent()
  object ParkSupportRequested : GlobalNavigationEvent()
  object GasMapRequested : GlobalNavigationEvent()
  object GasTopUpRequested : GlobalNavigationEvent()
  data class OperationHistoryRequested(val scrollTo: ScrollToBalance) : GlobalNavigationEvent()
  data class BlockApp(val message: String?) : GlobalNavigationEvent()
  /**
   * The repository sets showSupportButton from the server error's payload, and uses false when no
   * payload is present.
   */
  data class TechnicalWorkRequired(val showSupportButton: Boolean) : GlobalNavigationEvent()
}
