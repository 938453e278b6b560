/*
 * Drives a pin-entry screen that, once four symbols are typed, checks the pin through the token
 * repository and then opens a biometrics dialog to encrypt and store it. Each key press or
 * deletion goes through setState and re-runs checkPinCode, which recomputes the enter mode from
 * the pin length. The check starts only when the mode moves into Complete. A failed check clears
 * the pin after a pause, and the dialog's cancel or success is passed to the navigator as an
 * event.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.screen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.appendCharIf
import ru.ralvodex.mozen.auth.fingerprint.common.BiometricsDialog
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.settings.auth.fingerprint.routing.SettingsAuthFingerprintFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class SettingsAuthFingerprintViewModel(
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext private val context: Context,
    resourceReader: ResourceReader,
    private val navigator: SettingsAuthFingerprintFlow.Navigator,
    private val authTokenRepository: AuthTokenRepository,
    private val fingerprintRepository: FingerprintRepository
) : BaseViewModel<SettingsAuthFingerprintViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = State(
        currentPinCode = "",
        pinCodeCheckState = Async.Initial,
        pinCodeEnterMode = State.PinCodeEnterMode.Current
    )
) {

    /**
     * Complete mode marks a full pin whose check is under way or done; edits are gated on Current
     * mode.
     */
    data class State(val currentPinCode: String,
                     val pinCodeCheckState: Async<Unit>,
                     val pinCodeEnterMode: PinCodeEnterMode) {
        enum class PinCodeEnterMode {
            Current, Complete
        }
    }

    /**
     * The Current-mode test is handed to appendCharIf as its condition, and the result is always
     * run through checkPinCode.
     */
    fun addPinCodeSymbol(symbol: Char) {
        setState {
            copy(
                currentPinCode = currentPinCode.appendCharIf(
                    pinCodeEnterMode == State.PinCodeEnterMode.Current,
                    symbol
                )
            ).checkPinCode()
        }
    }

    /**
     * In Complete mode deleting leaves the pin untouched.
     */
    fun removePinCodeSymbol() {
        setState {
            copy(
                currentPinCode = if (pinCodeEnterMode == State.PinCodeEnterMode.Current) {
                    currentPinCode.dropLast(1)
                } else {
                    currentPinCode
                }
            ).checkPinCode()
        }
    }

    // A four-digit pin code is checked and then enrolled for fingerprint login
    private fun State.checkPinCode(): State {
        // The receiver keeps the mode from before this edit, so comparing it with the recomputed
        // mode catches the edge. For example, "123" plus '4' gives length 4, so Current becomes
        // Complete and the check fires once.
        var state = this
        state = state.copy(
            pinCodeEnterMode = if (state.currentPinCode.length == 4) {
                State.PinCodeEnterMode.Complete
            } else {
                State.PinCodeEnterMode.Current
            }
        )
        if (state.pinCodeEnterMode == State.PinCodeEnterMode.Complete &&
            pinCodeEnterMode != State.PinCodeEnterMode.Complete) {
            // Only the mode changed in the copy, so the receiver's currentPinCode is the same
            // four-symbol pin. The check's progress is written into pinCodeCheckState.
            executor(State::pinCodeCheckState) { authTokenRepository.checkPinCode(currentPinCode) }
                .apply {
                    onSuccess = {
                        delay(500)
                        BiometricsDialog
                            .Builder(context)
                            .apply {
                                // The plain pin goes into Encrypt mode, and its encrypted form
                                // comes back in onSuccess.
                                mode(BiometricsDialog.Mode.Encrypt(currentPinCode))
                                onCancel {
                                    navigator.handleEvent(SettingsAuthFingerprintFlow.Event.InitializationCancelled.instance)
                                }
                                // runBlocking waits for the save to finish before the success
                                // event is sent.
                                onSuccess { encryptedPinCode ->
                                    runBlocking {
                                        fingerprintRepository.saveEncryptedPinCode(encryptedPinCode)
                                    }
                                    navigator.handleEvent(SettingsAuthFingerprintFlow.Event.InitializationSuccess.instance)
                                }
                            }
                            .build()
                            .dialog
                            .show()
                    }
                    // An empty pin has length 0, so re-running checkPinCode puts the mode back to
                    // Current and entry can start again.
                    onFailure = { _, _ ->
                        delay(500)
                        setState {
                            copy(currentPinCode = "").checkPinCode()
                        }
                    }
                }
                .execute { copy(pinCodeCheckState = it) }
        }
        // This carries only the new mode; the check result arrives later through execute.
        return state
    }

    override fun onBackPressed() {
        // Back leaves the screen straight away through the navigator.
        navigator.navigateBack()
    }

}
