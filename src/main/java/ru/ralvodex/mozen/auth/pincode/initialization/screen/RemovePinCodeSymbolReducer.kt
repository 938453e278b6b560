/*
 * Removes the last character from the PIN entry that matches the current mode, then re-derives the
 * mode through applyPinCodeMode.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import ru.ralvodex.mozen.auth.pincode.initialization.screen.AuthPinCodeInitializationViewModel.State

internal class RemovePinCodeSymbolReducer(
    private val model: AuthPinCodeInitializationViewModel
) : (State) -> State {
    override fun invoke(state: State): State {
        // dropLast on an empty string returns it empty. In Confirm mode an empty confirmation
        // leaves pinCode at four characters, so the mode stays Confirm. Only a reset brings back
        // the first entry.
        val newState = state.copy(
            pinCode = if (state.pinCodeEnterMode == State.PinCodeEnterMode.Initialize) {
                state.pinCode.dropLast(1)
            } else {
                state.pinCode
            },
            pinCodeConfirmation = if (state.pinCodeEnterMode == State.PinCodeEnterMode.Confirm) {
                state.pinCodeConfirmation.dropLast(1)
            } else {
                state.pinCodeConfirmation
            }
        )
        return AuthPinCodeInitializationViewModel.applyPinCodeMode(model, newState)
    }
}
