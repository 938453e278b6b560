/*
 * Shares the current referral's link via UrlOpener; the referral must already be loaded.
 */
package ru.ralvodex.mozen.parkreferral.details.screen

class SendReferralInvitation(private val viewModel: ParkReferralDetailsViewModel) {

  operator fun invoke(state: ParkReferralDetailsViewModel.State) {
    viewModel.urlOpener.shareRegistrationLink(state.parkReferral!!.link)
  }

}
