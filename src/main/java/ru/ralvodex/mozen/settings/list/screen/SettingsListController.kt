/*
 * Connects the settings list screen to its view model and UI classes, and reports the fixed name
 * "Settings" as the screen name.
 */
package ru.ralvodex.mozen.settings.list.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class SettingsListController : ViewDslController<SettingsListViewModel>() {
    override val viewModelClass = SettingsListViewModel::class
    override val uiClass = SettingsListControllerUi::class
    override val screenName: String
        get() = title
    private val title = "Settings"
}
