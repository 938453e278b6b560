/*
 * Drives the screen that offers to bind the PIN code to the fingerprint. Continuing opens a
 * biometrics dialog in encrypt mode for params.pinCode. When that succeeds, the callback from
 * startInitialization stores the encrypted result through the login repository and then sends
 * InitializationSuccess to the flow navigator. Skipping, by button or by back press, sends
 * SkipRequested instead.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.auth.fingerprint.common.BiometricsDialog
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow
import ru.ralvodex.mozen.auth.fingerprint.initialization.screen.enity.Params
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class AuthFingerprintInitializationViewModel(
  coroutineScope: CoroutineScope,
  @ForegroundActivityContext private val ctx: Context,
  resourceReader: ResourceReader,
  private val navigator: AuthFingerprintInitializationFlow.Navigator,
  private val params: Params,
  private val loginRepository: LoginRepository
) : BaseViewModel<Unit>(coroutineScope, resourceReader, Unit) {

  // Stores the encrypted PIN code, then reports success to the flow
  fun startInitialization(): (String) -> Unit = { encryptedPinCode: String ->
    runBlocking {
      // runBlocking waits for the save to return, so the success event is sent only after the
      // encrypted PIN is stored.
      loginRepository.saveEncryptedPinCode(encryptedPinCode)
    }

    navigator.handleEvent(AuthFingerprintInitializationFlow.Event.InitializationSuccess)
  }

  // The sheet encrypts the PIN with the fingerprint-bound key; the result is saved above.
  fun continueRequested() {
    BiometricsDialog.Builder(ctx).mode(BiometricsDialog.Mode.Encrypt(params.pinCode)).onSuccess(startInitialization())
      .build().dialog.show()
  }

  fun skipRequested() = skip()

  /**
   * The back press and the skip button both go through skip(), so both send the same event.
   */
  override fun onBackPressed() = skip()

  fun skip() {
    navigator.handleEvent(AuthFingerprintInitializationFlow.Event.SkipRequested)
  }
}
