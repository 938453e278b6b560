/*
 * Removes the last pin symbol. An empty pin stays empty, because dropLast(1) on "" returns "".
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

internal object RemovePinCodeSymbolUpdate : (AuthPinCodeLoginViewModel.State) -> AuthPinCodeLoginViewModel.State {

  override fun invoke(state: AuthPinCodeLoginViewModel.State): AuthPinCodeLoginViewModel.State {
    val pinCode = state.pinCode
    return state.copy(
      pinCode = pinCode.dropLast(1)
    )
  }
}
