/*
 * Holds the pin-change screen state and turns keypad input into updates. Each public input method
 * passes a reducer to setState, and every reducer ends in reduceState, which works out the entry
 * mode from the entry lengths and flags a mismatch. When both entries reach four matching symbols,
 * reduceState starts the change through authTokenRepository and reports the result to the
 * navigator.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.settings.auth.pincode.routing.SettingsAuthPinCodeFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

/**
 * ViewModel layer to change a pin code
 * */
class SettingsAuthPinCodeViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  internal val authTokenRepository: AuthTokenRepository,
  internal val fingerprintRepository: FingerprintRepository,
  internal val navigator: SettingsAuthPinCodeFlow.Navigator,
) : BaseViewModel<SettingsAuthPinCodeViewModel.State>(
  viewModelScope = coroutineScope,
  resourceReader = resourceReader,
  initialState = State(
    newPinCode = "",
    newPinCodeConfirmation = "",
    pinCodeEnterMode = State.PinCodeEnterMode.New,
    pinCodeConfirmationError = false,
    pinCodeChangeState = Async.Initial
  )
) {
  override fun onBackPressed() {
    navigator.navigateBack()
  }

  fun resetNewPinCode() {
    setState(ResetNewPinCodeReducer(viewModel = this))
  }

  fun addPinCodeSymbol(symbol: Char) {
    setState(AddPinCodeSymbolReducer(symbol = symbol, viewModel = this))
  }

  fun removePinCodeSymbol() {
    setState(RemovePinCodeSymbolReducer(viewModel = this))
  }

  companion object {
    internal fun reduceState(vm: SettingsAuthPinCodeViewModel, state: State): State {
      // Only the lengths pick the mode: newPinCode "1234" with confirmation "12" gives Confirm,
      // and confirmation "1235" gives Complete with the mismatch flag set.
      val isConfirmCompleted = state.newPinCodeConfirmation.length == 4
      val isFirstTypedCompleted = state.newPinCode.length == 4
      val enterMode: State.PinCodeEnterMode =
        if (isConfirmCompleted) {
          State.PinCodeEnterMode.Complete
        } else if (isFirstTypedCompleted) {
          State.PinCodeEnterMode.Confirm
        } else {
          State.PinCodeEnterMode.New
        }

      // This runs only on the reduction that makes a matching pair Complete; later reducer calls
      // in Complete mode don't start the change again.
      if (enterMode == State.PinCodeEnterMode.Complete && state.newPinCode == state.newPinCodeConfirmation &&
        state.pinCodeEnterMode != State.PinCodeEnterMode.Complete) {
        val pinCode = state.newPinCode

        // both entries match: save the new pin code, tracking the request in pinCodeChangeState
        vm.executor(State::pinCodeChangeState) {
          vm.authTokenRepository.changePinCode(newPinCode = pinCode)
        }.onFailure { error, _ ->
          throw error
        }.onSuccess {
          delay(500)
          // The fingerprint flag is read before the encrypted pin is deleted, so the event reports
          // the status from before the deletion.
          val fingerprintStatus = vm.fingerprintRepository.isFingerprintEnabled()
          vm.fingerprintRepository.deleteEncryptedPinCode()

          vm.navigator.handleEvent(
            SettingsAuthPinCodeFlow.Event.PinCodeChangedSuccessfully(
              newPinCode = pinCode,
              hasFingerprint = fingerprintStatus
            )
          )
        }.execute { copy(pinCodeChangeState = it) }
      }

      // Both entries are kept as typed, so a mismatched pair stays Complete with the error set
      // until resetNewPinCode clears them; the removal reducer changes nothing in Complete mode.
      return state.copy(
        pinCodeEnterMode = enterMode,
        pinCodeConfirmationError = enterMode == State.PinCodeEnterMode.Complete &&
          state.newPinCode != state.newPinCodeConfirmation
      )
    }
  }

  /**
   * pinCodeEnterMode and pinCodeConfirmationError are worked out by reduceState from the two
   * entries; after its initial value, pinCodeChangeState is written only through execute.
   */
  data class State(
    val newPinCode: String,
    val newPinCodeConfirmation: String,
    val pinCodeEnterMode: PinCodeEnterMode,
    val pinCodeConfirmationError: Boolean,
    val pinCodeChangeState: Async<Unit>
  ) {
    enum class PinCodeEnterMode {
      New,
      Confirm,
      Complete
    }
  }
}
