package ru.ralvodex.mozen.auth.pincode.login.screen

import ru.ralvodex.mozen.ui.core.entity.Async

/**
 * Reads logoutState, the field that LogoutStateUpdate writes.
 */
private object LogoutStateGetter : (AuthPinCodeLoginViewModel.State) -> Async {
  override fun invoke(state: AuthPinCodeLoginViewModel.State): Async = state.logoutState
}
