/*
 * Shows the app info text view when showAppInfo is true, and sets it to GONE otherwise.
 */
package ru.ralvodex.mozen.settings.list.screen

import androidx.core.view.isVisible

class AppInfoVisibilityBinder(private val ui: SettingsListControllerUi) : (SettingsListViewModel.State) -> Unit {
  override fun invoke(state: SettingsListViewModel.State) {
    ui.appInfoView.isVisible = state.showAppInfo
  }
}
