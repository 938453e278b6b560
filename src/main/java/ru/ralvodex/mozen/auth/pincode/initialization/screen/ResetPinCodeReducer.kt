/*
 * Clears both PIN entries. applyPinCodeMode then returns the screen to Initialize mode with no
 * mismatch flagged, and leaves the installation state untouched.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import ru.ralvodex.mozen.auth.pincode.initialization.screen.AuthPinCodeInitializationViewModel.State

internal class ResetPinCodeReducer(
    private val model: AuthPinCodeInitializationViewModel
) : (State) -> State {
    override fun invoke(state: State): State {
        val newState = state.copy(pinCode = "", pinCodeConfirmation = "")
        return AuthPinCodeInitializationViewModel.applyPinCodeMode(model, newState)
    }
}
