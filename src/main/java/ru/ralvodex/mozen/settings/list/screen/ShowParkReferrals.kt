/*
 * Navigates to park referrals. It passes a referral id only when exactly one referral exists, so
 * that referral opens directly. Otherwise the id is null.
 */
package ru.ralvodex.mozen.settings.list.screen

import kotlinx.coroutines.flow.first

import ru.ralvodex.mozen.settings.list.routing.SettingsListFlow

internal suspend fun SettingsListViewModel.showParkReferrals(state: SettingsListViewModel.State) {
        var idToShow: String? = null
        // with exactly one referral open it directly
        if (state.referralsCount == 1L) {
            // Takes the first emission of getAll. A null or empty list leaves idToShow null.
            idToShow = this.parkReferralRepository.getAll().first()?.firstOrNull()?.id
        }
        this.navigator.handleEvent(SettingsListFlow.Event.ParkReferralRequested(idToShow))
}
