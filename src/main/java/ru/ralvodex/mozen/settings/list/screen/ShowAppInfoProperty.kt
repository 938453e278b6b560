/*
 * Selects the flag that decides whether the app info line is shown.
 */
package ru.ralvodex.mozen.settings.list.screen

object ShowAppInfoProperty : (SettingsListViewModel.State) -> Boolean {
  override fun invoke(state: SettingsListViewModel.State): Boolean {
    return state.showAppInfo
  }
}
