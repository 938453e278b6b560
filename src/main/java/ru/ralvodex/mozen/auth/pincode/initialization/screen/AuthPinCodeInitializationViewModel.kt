/*
 * Drives PIN setup: the user types a PIN, then types it again to confirm. Each input method gives
 * setState a reducer that edits the two strings and then calls applyPinCodeMode with this model.
 * That step picks the active entry from the string lengths. When both entries match, it starts
 * saving the PIN through the login use case and, on success, notifies the flow navigator.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.auth.pincode.initialization.routing.AuthPinCodeInitializationFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase

class AuthPinCodeInitializationViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    val navigator: AuthPinCodeInitializationFlow.Navigator,
    val useCase: AuthPhoneLoginUseCase
) : BaseViewModel<AuthPinCodeInitializationViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = AuthPinCodeInitializationViewModel.State(
        "",
        "",
        AuthPinCodeInitializationViewModel.State.PinCodeEnterMode.Initialize,
        Async.Initial,
        false
    )
) {
    data class State(
        val pinCode: String,
        val pinCodeConfirmation: String,
        val pinCodeEnterMode: PinCodeEnterMode,
        val pinCodeInstallationState: Async<Unit>,
        val pinCodeConfirmationError: Boolean
    ) {
        enum class PinCodeEnterMode { Initialize, Confirm, Complete }
    }

    override fun onBackPressed() {
    }

    /**
     * All three methods end in applyPinCodeMode, so every edit re-derives the mode and may trigger
     * saving.
     */
    fun addPinCodeSymbol(symbol: Char) = setState(AddPinCodeSymbolReducer(symbol, this))

    fun removePinCodeSymbol() = setState(RemovePinCodeSymbolReducer(this))

    fun resetPinCode() = setState(ResetPinCodeReducer(this))

    companion object {
        // Derives the enter mode from the entered lengths and saves the PIN once both entries match
        fun applyPinCodeMode(model: AuthPinCodeInitializationViewModel, state: State): State {
            // The confirmation is checked first, so Complete wins. For example, "1234" with ""
            // gives Confirm, "1234" with "1234" gives Complete, and "12" gives Initialize.
            val mode = when {
                state.pinCodeConfirmation.length == 4 -> State.PinCodeEnterMode.Complete
                state.pinCode.length == 4 -> State.PinCodeEnterMode.Confirm
                else -> State.PinCodeEnterMode.Initialize
            }
            // A mismatch is only flagged once the confirmation is full, for example "1234" against
            // "1243".
            val pinCodeConfirmationError = mode == State.PinCodeEnterMode.Complete && state.pinCode != state.pinCodeConfirmation
            // Saving starts only on a complete, matching pair and only while no installation has
            // been started yet.
            if (mode == State.PinCodeEnterMode.Complete && state.pinCode == state.pinCodeConfirmation &&
                state.pinCodeInstallationState == Async.Initial
            ) {
                // The save runs asynchronously, and execute writes each Async result back into
                // pinCodeInstallationState. The guard above therefore sees it as no longer Initial
                // on later passes.
                model.executor(
                    State::pinCodeInstallationState,
                    {
                        model.useCase.setPinCodeProtection(state.pinCode)
                    }
                ).apply {
                    onFailure = { error, _ -> throw error }
                    // Waits 500 ms, then reports the PIN captured from the state that started the
                    // save.
                    onSuccess = {
                        delay(500)
                        model.navigator.handleEvent(AuthPinCodeInitializationFlow.Event.PinCodeInitialized(pinCode = state.pinCode))
                    }
                }.execute { copy(pinCodeInstallationState = it) }
            }
            // Only the mode and the error flag are recomputed here. The strings and the
            // installation state pass through as the reducer left them.
            return state.copy(
                pinCodeEnterMode = mode,
                pinCodeConfirmationError = pinCodeConfirmationError
            )
        }
    }

}
