/*
 * Selects the referral count from the settings list state.
 */
package ru.ralvodex.mozen.settings.list.screen

object ReferralsCountProperty : (SettingsListViewModel.State) -> Long {
  override fun invoke(state: SettingsListViewModel.State): Long {
    return state.referralsCount
  }
}
