/*
 * Appends one typed character to the PIN entry that matches the current mode, then passes the
 * result through applyPinCodeMode to re-derive the mode.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import ru.ralvodex.mozen.auth.pincode.initialization.screen.AuthPinCodeInitializationViewModel.State

internal class AddPinCodeSymbolReducer(
    private val symbol: Char,
    private val model: AuthPinCodeInitializationViewModel
) : (State) -> State {
    override fun invoke(state: State): State {
        // Only one string grows per tap, and in Complete mode neither does; for example, pinCode
        // "1234" in Confirm mode with confirmation "12" gives confirmation "123".
        val newState = state.copy(
            pinCode = if (state.pinCodeEnterMode == State.PinCodeEnterMode.Initialize) state.pinCode + symbol else state.pinCode,
            pinCodeConfirmation = if (state.pinCodeEnterMode == State.PinCodeEnterMode.Confirm) {
                state.pinCodeConfirmation + symbol
            } else {
                state.pinCodeConfirmation
            }
        )
        return AuthPinCodeInitializationViewModel.applyPinCodeMode(model, newState)
    }
}
