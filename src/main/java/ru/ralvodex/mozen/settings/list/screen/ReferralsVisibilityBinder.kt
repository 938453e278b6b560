/*
 * Shows the referrals row only when the referral count is above zero, so a count of zero or less
 * hides it.
 */
package ru.ralvodex.mozen.settings.list.screen

import androidx.core.view.isVisible

class ReferralsVisibilityBinder(private val ui: SettingsListControllerUi
) : (SettingsListViewModel.State) -> Unit {
  override fun invoke(state: SettingsListViewModel.State) {
    ui.referralsView.isVisible = state.referralsCount > 0
  }
}
