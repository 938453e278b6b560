/*
 * Holds the park referrals shown on the list screen. The list starts empty and is replaced by each
 * one the repository emits. The class also exposes the navigator and the URL opener that the row
 * dialog actions use.
 */
package ru.ralvodex.mozen.parkreferral.list.screen

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.parkreferral.list.routing.ParkReferralListFlow
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class ParkReferralListViewModel(
  coroutineScope: CoroutineScope,
  @ForegroundActivityContext context: Context,
  resourceReader: ResourceReader,
  val navigator: ParkReferralListFlow.Navigator,
  parkReferralRepository: ParkReferralRepository,
  val urlOpener: UrlOpener
) : BaseViewModel<ParkReferralListViewModel.State>(
  coroutineScope,
  resourceReader,
  initialState = ParkReferralListViewModel.State(parkReferrals = listOf())
) {

  init {
    // Every list the repository emits becomes a fresh State that replaces the previous list whole,
    // with no merging.
    parkReferralRepository.getAll()
      .setOnEach { list ->
        State(parkReferrals = list)
      }
  }

  /**
   * Here onBackPressed() only navigates back; the toolbar back button relies on that.
   */
  override fun onBackPressed() {
    navigator.navigateBack()
  }

  // Opens the link of the referral with the given id
  fun sendReferralInvitation(referralId: String) {
    withState {
      // If no referral in the current state has this id, first throws NoSuchElementException. That
      // can happen, for example, when the list changed after the dialog opened.
      val parkReferral = it.parkReferrals.first { referral -> referral.id == referralId }
      urlOpener.shareRegistrationLink(parkReferral.link)
    }
  }

  data class State(val parkReferrals: List<ParkReferral>)
}
