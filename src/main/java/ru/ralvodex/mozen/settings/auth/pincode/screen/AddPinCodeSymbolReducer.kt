/*
 * Adds one keypad symbol to the pin entry that the current mode points at. The New check goes with
 * newPinCode and the Confirm check with newPinCodeConfirmation, each passed as the condition of
 * appendCharIf.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

import ru.ralvodex.base.ui.core.util.appendCharIf

internal class AddPinCodeSymbolReducer(private val symbol: Char, private val viewModel: SettingsAuthPinCodeViewModel)
  : (SettingsAuthPinCodeViewModel.State) -> SettingsAuthPinCodeViewModel.State {
  override fun invoke(state: SettingsAuthPinCodeViewModel.State): SettingsAuthPinCodeViewModel.State {
    val newPinCodePlain: String = state.newPinCode.appendCharIf(
      state.pinCodeEnterMode == SettingsAuthPinCodeViewModel.State.PinCodeEnterMode.New,
      symbol
    )

    val newConfirmPlain: String = state.newPinCodeConfirmation.appendCharIf(
      state.pinCodeEnterMode == SettingsAuthPinCodeViewModel.State.PinCodeEnterMode.Confirm,
      symbol
    )

    val newState = state.copy(
      newPinCode = newPinCodePlain,
      newPinCodeConfirmation = newConfirmPlain
    )

    // reduceState then works out the mode again, so a fourth symbol typed in New mode moves entry
    // on to Confirm.
    return SettingsAuthPinCodeViewModel.reduceState(viewModel, newState)
  }
}
