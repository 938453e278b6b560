/*
 * Writer that copies State with each new Async for logoutState and leaves every other field
 * unchanged.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import ru.ralvodex.mozen.ui.core.entity.Async

internal object LogoutStateUpdate : (AuthPinCodeLoginViewModel.State, Async<Unit>) -> AuthPinCodeLoginViewModel.State {
  override fun invoke(state: AuthPinCodeLoginViewModel.State, newAsync: Async<Unit>): AuthPinCodeLoginViewModel.State =
  state.copy(logoutState = newAsync)
}
