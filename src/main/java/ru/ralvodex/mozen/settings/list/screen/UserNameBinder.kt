/*
 * Passes the state's user name, which may be null, to the profile view's setName.
 */
package ru.ralvodex.mozen.settings.list.screen

class UserNameBinder(private val ui: SettingsListControllerUi) : (SettingsListViewModel.State) -> Unit {
  override fun invoke(state: SettingsListViewModel.State) {
    ui.profile.setName(state.userName)
  }
}
