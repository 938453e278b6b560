/*
 * Binds the pin-change view model and UI classes to ViewDslController and reports the screen under
 * the name SettingsPinChange.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class SettingsAuthPinCodeController : ViewDslController<SettingsAuthPinCodeViewModel>() {
  override val viewModelClass = SettingsAuthPinCodeViewModel::class
  override val uiClass = SettingsAuthPinCodeControllerUi::class

  override val screenName: String
    get() = "SettingsPinChange"
}
