/*
 * The companion NavigatorConfig ties together the string key, a module that binds Navigator to
 * SettingsAuthListNavigator, and the Navigator class.
 */
package ru.ralvodex.mozen.settings.auth.list.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import toothpick.config.Module

/**
 * The account settings flow, written from its callers (SettingsListNavigator, SettingsAuthListNavigator,
 * SettingsAuthListViewModel).
 */
interface SettingsAuthListFlow {
  interface Navigator : ScreenNavigator<Event, Unit, Unit>

  sealed class Event {
    object PinCodeChangeRequested : Event()
    object FingerprintInitializationRequested : Event()
  }

  companion object : NavigatorConfig<Navigator>(
    "settings_auth_list_flow",
    listOf(
      Module().apply {
        /**
         * singleton() keeps one navigator in the scope that installs this module, so every
         * injection of Navigator there shares it.
         */
        bind(Navigator::class.java).to(SettingsAuthListNavigator::class.java).singleton()
      }
    ),
    Navigator::class.java
  )
}
