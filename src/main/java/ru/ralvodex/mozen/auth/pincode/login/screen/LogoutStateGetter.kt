/*
 * Selector that hands the executor the logoutState slot of the screen State.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import ru.ralvodex.mozen.ui.core.entity.Async

internal object LogoutStateGetter : (AuthPinCodeLoginViewModel.State) -> Async<Unit> {
  override fun invoke(state: AuthPinCodeLoginViewModel.State): Async<Unit> = state.logoutState
}
