/*
 * Declares the pin code settings flow: its navigator contract, the single event it emits, and a
 * NavigatorConfig whose module binds that contract to SettingsAuthPinCodeNavigator.
 */
package ru.ralvodex.mozen.settings.auth.pincode.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.settings.auth.pincode.routing.di.SettingsAuthPinCodeFlowModule

interface SettingsAuthPinCodeFlow {
  interface Navigator : ScreenNavigator<Event, Unit, Unit>

  sealed class Event {
    data class PinCodeChangedSuccessfully(
      val newPinCode: String,
      val hasFingerprint: Boolean
    ) : Event()
  }

  companion object : NavigatorConfig<Navigator>(
      name = "settings_auth_pin_code_flow",
      modules = listOf(SettingsAuthPinCodeFlowModule().apply {
        /**
         * Bound as a singleton, so the flow's scope shares one navigator instance.
         */
        bind(Navigator::class.java).to(SettingsAuthPinCodeNavigator::class.java).singleton()
      }),
      navigatorClass = Navigator::class.java
  )
}
