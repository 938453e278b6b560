package ru.ralvodex.mozen.auth.pincode.login.screen

import ru.ralvodex.mozen.ui.core.entity.Async

/**
 * Writes a new Async into logoutState, leaving all other fields as they were.
 */
private object LogoutStateUpdate : (AuthPinCodeLoginViewModel.State, Async) -> AuthPinCodeLoginViewModel.State {
  override fun invoke(state: AuthPinCodeLoginViewModel.State, newAsync: Async): AuthPinCodeLoginViewModel.State =
  state.copy(logoutState = newAsync)
}
