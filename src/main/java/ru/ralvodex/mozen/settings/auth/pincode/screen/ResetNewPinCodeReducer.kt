/*
 * Clears both the new pin and its confirmation, then lets reduceState work out the mode, which
 * becomes New with the mismatch flag cleared; pinCodeChangeState is left as it was.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

internal class ResetNewPinCodeReducer(private val viewModel: SettingsAuthPinCodeViewModel)
  : (SettingsAuthPinCodeViewModel.State) -> SettingsAuthPinCodeViewModel.State {
  override fun invoke(state: SettingsAuthPinCodeViewModel.State): SettingsAuthPinCodeViewModel.State {
    return SettingsAuthPinCodeViewModel.reduceState(
      viewModel,
      state.copy(
        newPinCode = "",
        newPinCodeConfirmation = ""
      )
    )
  }
}
