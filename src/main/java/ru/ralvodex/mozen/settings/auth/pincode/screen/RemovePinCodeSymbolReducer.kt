/*
 * Deletes the last symbol of the entry that the current mode selects, then works out the mode
 * again through reduceState; in Complete mode neither entry changes.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

internal class RemovePinCodeSymbolReducer(private val viewModel: SettingsAuthPinCodeViewModel)
  : (SettingsAuthPinCodeViewModel.State) -> SettingsAuthPinCodeViewModel.State {
  override fun invoke(state: SettingsAuthPinCodeViewModel.State): SettingsAuthPinCodeViewModel.State {
    val newPinCodePlain = if (state.pinCodeEnterMode == SettingsAuthPinCodeViewModel.State.PinCodeEnterMode.New)
      state.newPinCode.dropLast(1) else state.newPinCode

    // dropLast(1) on an empty confirmation leaves it empty, and because newPinCode still has four
    // symbols the mode stays Confirm.
    val newConfirmPlain = if (state.pinCodeEnterMode == SettingsAuthPinCodeViewModel.State.PinCodeEnterMode.Confirm)
      state.newPinCodeConfirmation.dropLast(1) else state.newPinCodeConfirmation

    val newState = state.copy(
      newPinCode = newPinCodePlain,
      newPinCodeConfirmation = newConfirmPlain
    )
    return SettingsAuthPinCodeViewModel.reduceState(viewModel, newState)
  }
}
