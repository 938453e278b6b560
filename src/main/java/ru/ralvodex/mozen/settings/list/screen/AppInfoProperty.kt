/*
 * Selects the app info string from the settings list state.
 */
package ru.ralvodex.mozen.settings.list.screen

object AppInfoProperty : (SettingsListViewModel.State) -> String {
  override fun invoke(state: SettingsListViewModel.State): String {
    return state.appInfo
  }
}
