/*
 * Holds the state of the fullscreen notification screen. The notification comes from injected
 * Params rather than a request, and back navigation goes through the flow navigator.
 */
package ru.ralvodex.mozen.fullscreennotification.screen

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification
import ru.ralvodex.mozen.fullscreennotification.routing.FullscreenNotificationFlow
import ru.ralvodex.mozen.fullscreennotification.screen.entity.Params
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class FullscreenNotificationViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  private val navigator: FullscreenNotificationFlow.Navigator,
  private val params: Params,
  private val urlOpener: UrlOpener
) : BaseViewModel<FullscreenNotificationViewModel.State>(coroutineScope, resourceReader, State(notification = null, fetchState = Async.Initial)) {

  data class State(
    val notification: FullscreenNotification?,
    val fetchState: Async<*>
  )

  /**
   * Sets the state right away: starting from a null notification and Initial fetchState, it copies
   * the notification from Params and leaves fetchState as it is.
   */
  fun fetchContent() {
    setState {
      copy(notification = params.fullscreenNotification)
    }
  }

  /**
   * Called by both the close button and the action button. The navigator is cast to
   * BaseScreenNavigator to reach navigateBack.
   */
  override fun onBackPressed() {
    (navigator as BaseScreenNavigator<*, *, *>).navigateBack()
  }
}
