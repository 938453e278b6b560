/*
 * Runs the pin-code login screen. Keypad input changes the pin held in State through setState
 * lambdas, and login starts when AddPinCodeSymbolLambda reaches four symbols or when a biometric
 * decrypt succeeds. Login and logout both run through the base executor, which writes each Async
 * step into loginState or logoutState. fetchFingerprintState loads a stored encrypted pin and
 * opens the biometric dialog when one exists. Results leave the screen as navigator events.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.biometrics.BiometricsChecker
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.auth.fingerprint.common.BiometricsDialog
import ru.ralvodex.mozen.auth.pincode.login.routing.AuthPinCodeLoginFlow
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckAttemptsExceededException
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCase
import ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCaseImpl

class AuthPinCodeLoginViewModel(
  coroutineScope: CoroutineScope,
  @ForegroundActivityContext private val context: Context,
  resourceReader: ResourceReader,
  private val navigator: AuthPinCodeLoginFlow.Navigator,
  private val biometricsChecker: BiometricsChecker,
  val useCase: AuthPinCodeUseCase
) : BaseViewModel<AuthPinCodeLoginViewModel.State>(
  coroutineScope,
  resourceReader,
  AuthPinCodeLoginViewModel.State(
    pinCode = "",
    loginState = Async.Initial,
    logoutState = Async.Initial,
    encryptedPinCode = null
  )
) {

  fun loginWithPinCode(pinCode: String) {
    // The loginState reference tells the executor which slot to read, and the execute lambda below
    // writes each new Async back into that same slot.
    executor(AuthPinCodeLoginViewModel.State::loginState) { state ->
      useCase.loginWithPinCode(pinCode)
    }.onSuccess { state ->
      delay(500)
      navigator.handleEvent(AuthPinCodeLoginFlow.Event.LoginFinished.INSTANCE)
    }.onFailure { error, _ ->
      if (error is PinCodeCheckAttemptsExceededException) {
        // Running out of attempts shows the dialog and then hands control to the flow, so the pin
        // is not cleared in this branch.
        showPinCodeCheckAttemptsExceededDialog()
        navigator.handleEvent(AuthPinCodeLoginFlow.Event.PinCodeCheckAttemptsExceeded.INSTANCE)
      } else {
        // Other failures clear the pin. Typing four symbols again starts a fresh login through
        // AddPinCodeSymbolLambda.
        setState { copy(pinCode = "") }
      }
    }.execute { newInfo ->
      copy(loginState = newInfo)
    }
  }

  private fun showPinCodeCheckAttemptsExceededDialog() {
    val dialog = MozenDialog.Builder(context).apply {
      primaryTitle = "Превышено количество попыток ввода пароля"
      setPrimaryButton("Понятно") { dialog ->
        dialog.dismiss()
      }
    }.create()

    dialog.show()
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  /**
   * The lambda gets this model so it can call loginWithPinCode when the fourth symbol lands. Input
   * past four symbols leaves the pin unchanged.
   */
  fun addPinCodeSymbol(symbol: Char) = setState(AddPinCodeSymbolLambda(symbol, this))

  fun removePinCodeSymbol() = setState(RemovePinCodeSymbolUpdate)

  /**
   * LogoutStateGetter picks the slot, LogoutTask does the work, and LogoutStateUpdate stores each
   * Async result in logoutState.
   */
  fun logout() = executor(LogoutStateGetter, LogoutTask(this)).execute(LogoutStateUpdate)

  /**
   * Throws through requireNotNull if no encrypted pin has been loaded into state yet.
   */
  fun showFingerprint() = withState { state -> showFingerprint(state) }

  fun fetchFingerprintState() {
    viewModelScope.launch {
      val encryptedPinCode = (useCase as AuthPinCodeUseCaseImpl).loginRepository.getEncryptedPinCode()
      // The loaded value is stored first, then read back, so the dialog opens only when a stored
      // encrypted pin exists.
      setState { copy(encryptedPinCode = encryptedPinCode) }
      withState {
        if (it.encryptedPinCode != null) {
          withState { state -> showFingerprint(state) }
        }
      }
    }
  }

  private fun showFingerprint(state: State) {
    val encryptedPinCode = requireNotNull(state.encryptedPinCode)

    BiometricsDialog.Builder(context).apply {
      mode(BiometricsDialog.Mode.Decrypt(encryptedPinCode))
      onSuccess { decryptedPinCode ->
        setState { copy(pinCode = decryptedPinCode) }
        this@AuthPinCodeLoginViewModel.loginWithPinCode(decryptedPinCode)
      }
      onKeyInvalidated {
        // Blocks until the stored pin is deleted, then re-fetches so state matches the repository
        // before any new dialog.
        runBlocking { (useCase as AuthPinCodeUseCaseImpl).loginRepository.deleteEncryptedPinCode() }
        if (biometricsChecker.isAvailable()) {
         fetchFingerprintState()
        }
      }
    }.build().dialog.show()
  }

  data class State(
    val pinCode: String,
    val loginState: Async<Unit>,
    val logoutState: Async<Unit>,
    val encryptedPinCode: String?
  )
}
