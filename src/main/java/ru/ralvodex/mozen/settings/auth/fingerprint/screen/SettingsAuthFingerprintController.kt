/*
 * Ties the fingerprint settings screen to its view model and view-DSL UI classes, and reports it
 * under the screen name SettingsFingerprintSetup.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class SettingsAuthFingerprintController : ViewDslController<SettingsAuthFingerprintViewModel>() {
    override val viewModelClass = SettingsAuthFingerprintViewModel::class
    override val uiClass = SettingsAuthFingerprintControllerUi::class
    override val screenName = "SettingsFingerprintSetup"
}
