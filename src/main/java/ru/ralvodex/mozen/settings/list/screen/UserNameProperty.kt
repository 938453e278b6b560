/*
 * Selects the nullable user name from the settings list state.
 */
package ru.ralvodex.mozen.settings.list.screen

object UserNameProperty : (SettingsListViewModel.State) -> String? {
  override fun invoke(state: SettingsListViewModel.State): String? {
    return state.userName
  }
}
