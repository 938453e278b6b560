package ru.ralvodex.mozen.ui.appflow.routing

import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance

/**
 * The root flow of the activity, written from AppNavigator and its callers: the activity and the
 * global navigation events send these events; AppNavigator turns each into a command.
 */
interface AppFlow {

  interface Navigator : ru.ralvodex.base.ui.mvi.core.routing.navigator.Navigator<Event>

  sealed class Event {
    object Logout : Event()
    object CloseApp : Event()
    object FullyCloseApp : Event()
    object HandleBack : Event()
    object MainActivityDestroyed : Event()
    object ParkSupportRequested : Event()
    object AppUpdateRequested : Event()
    object GasTopUpRequestedPush : Event()
    object NotificationCenterRequestedPush : Event()
    object GasMapRequestedPush : Event()
    data class OperationHistoryRequestedPush(val scrollTo: ScrollToBalance) : Event()
    data class TechnicalWorkRequired(val showSupportButton: Boolean) : Event()
    data class BlockApp(val message: String?) : Event()
  }
}
