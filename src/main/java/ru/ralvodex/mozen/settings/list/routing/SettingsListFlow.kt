/*
 * Defines the settings list screen's navigation contract: the events it can raise, a navigator
 * that takes them with Unit params and Unit result, and a config that binds that navigator as a
 * singleton.
 */
package ru.ralvodex.mozen.settings.list.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.settings.list.routing.di.SettingsListFlowModule

interface SettingsListFlow {
  sealed class Event {
    /**
     * A null id sends the user to the park referral list, and a non-null id opens that referral's
     * details.
     */
    data class ParkReferralRequested(val parkReferralId: String?) : Event()
    object RequisitesRequested : Event()
    object IpTypeRequested : Event()
    object AuthProfileSettingsRequested : Event()
    object IpTaxesRequested : Event()
    object ParkSupportRequested : Event()
  }
  interface Navigator : ScreenNavigator<Event, Unit, Unit>

  companion object : NavigatorConfig<Navigator>(
    name = "settings_list_flow",
    modules = listOf(
      SettingsListFlowModule().apply {
        bind(Navigator::class.java).to(SettingsListNavigator::class.java).singleton()
      }
    ),
    Navigator::class.java
  )
}
