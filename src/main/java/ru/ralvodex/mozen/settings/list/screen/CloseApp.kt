/*
 * Closes the app by posting a close event to the global event source.
 */
package ru.ralvodex.mozen.settings.list.screen

import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent

internal fun SettingsListViewModel.closeApp() {
    this.globalEventSource.postEvent(GlobalNavigationEvent.CloseApp)
}
