package ru.ralvodex.mozen.auth.pincode.login.screen

/**
 * Appends one symbol while the pin is shorter than 4; at exactly 4 it starts login.
 */
internal class AddPinCodeSymbolLambda(
  private val symbol: Char,
  private val model: AuthPinCodeLoginViewModel
) : (AuthPinCodeLoginViewModel.State) -> AuthPinCodeLoginViewModel.State {
  override fun invoke(state: AuthPinCodeLoginViewModel.State): AuthPinCodeLoginViewModel.State {
    val pinCode = state.pinCode
    val newPinCode =
      if (pinCode.length < 4) {

        pinCode + symbol
      } else {
        pinCode
      }

    // Login starts when the fourth symbol is added; a fifth input leaves the pin at 4.
    if (pinCode.length < 4 && newPinCode.length == 4) {
      model.loginWithPinCode(newPinCode)
    }

    return state.copy(pinCode = newPinCode)
  }
}
