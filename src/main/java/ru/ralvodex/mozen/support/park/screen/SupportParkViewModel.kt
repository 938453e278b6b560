/*
 * Holds the support contacts screen state and handles its actions. fetchContent loads contacts
 * from SupportRepository into State, back goes to the flow navigator, and phone or email taps go
 * to UrlOpener's dialer or email opener.
 */
package ru.ralvodex.mozen.support.park.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.support.SupportContact
import ru.ralvodex.mozen.repository.support.SupportRepository
import ru.ralvodex.mozen.support.park.routing.SupportParkFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.asSuccess
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class SupportParkViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  internal val navigator: SupportParkFlow.Navigator,
  internal val urlOpener: UrlOpener,
  internal val supportRepository: SupportRepository
) : BaseViewModel<SupportParkViewModel.State>(
  coroutineScope,
  resourceReader,
  State(
    contacts = null,
    fetchState = Async.Initial
  )
) {

  /**
   * contacts stays null until the first successful fetch, and the UI renders null as an empty
   * list; fetchState starts at Async.Initial.
   */
  data class State(
    val contacts: List<SupportContact>?,
    val fetchState: Async<*>
  )

  /**
   * On this screen onBackPressed() only leaves the screen.
   */
  override fun onBackPressed() {
    navigator.navigateBack()
  }

  /**
   * The init block calls this, and the no-content refresh button calls it again as a retry; a
   * failed retry leaves the last loaded contacts in place.
   */
  fun fetchContent() {
    executor(State::fetchState) {
      supportRepository.fetchContacts()
    }.execute {
      // previous contacts are kept unless the request succeeded
      copy(
        contacts = if (it is Async.Success) it.asSuccess()!!.value as List<SupportContact>? else contacts,
        fetchState = it.clearValue()
      )
    }
  }

  fun onPhoneClick(phoneNumber: String) {
    urlOpener.openDialer(phoneNumber)
  }

  fun onEmailClick(email: String) {
    urlOpener.openEmail(email)
  }
}
