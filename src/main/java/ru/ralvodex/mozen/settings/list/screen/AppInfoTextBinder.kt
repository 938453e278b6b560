/*
 * Writes the state's app info string into the settings screen's app info text view.
 */
package ru.ralvodex.mozen.settings.list.screen

class AppInfoTextBinder(private val ui: SettingsListControllerUi) : (SettingsListViewModel.State) -> Unit {
  override fun invoke(state: SettingsListViewModel.State) {
    ui.appInfoView.text = state.appInfo
  }
}
