/*
 * Defines the PIN-code initialization flow: one event carries the entered PIN and one success
 * result returns it. The companion registers a navigator config under a string key with a module
 * that binds Navigator to the concrete navigator as a singleton.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.auth.pincode.initialization.routing.di.AuthPinCodeInitializationFlowModule

interface AuthPinCodeInitializationFlow {
  sealed class Event {
    data class PinCodeInitialized(val pinCode: String) : Event()
  }

  sealed class Result {
    data class Success(val pinCode: String) : Result()
  }

  /**
   * Unit means the flow takes no launch parameters.
   */
  interface Navigator : ScreenNavigator<Event, Unit, Result>

  companion object : NavigatorConfig<Navigator>(
    "auth_pin_code_initialization_flow",
    listOf(
      AuthPinCodeInitializationFlowModule().apply {
        bind(Navigator::class.java)
          .to(AuthPinCodeInitializationNavigator::class.java)
          .singleton()
      }
    ),
    Navigator::class.java
  )
}
