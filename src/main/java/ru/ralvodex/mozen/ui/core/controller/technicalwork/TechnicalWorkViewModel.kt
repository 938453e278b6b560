/*
 * Holds the technical-work screen state, whose starting value comes from Params.showSupportButton.
 * It also opens WhatsApp or Telegram support links built from remote config values.
 */
package ru.ralvodex.mozen.ui.core.controller.technicalwork

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfigImpl
import ru.ralvodex.mozen.ui.core.controller.technicalwork.entity.Params
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class TechnicalWorkViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  params: Params,
  val urlOpener: UrlOpener,
  val remoteConfig: RemoteConfig,
) : BaseViewModel<TechnicalWorkViewModel.State>(
  coroutineScope,
  resourceReader,
  State(params.showSupportButton)
) {

  data class State(
    val isButtonVisible: Boolean
  )

  /**
   * The override is empty, so this view model does nothing on back press.
   */
  override fun onBackPressed() {
  }

  fun openWhatsAppSupport() {
    // Requires remoteConfig to be a RemoteConfigImpl, because the raw config is read through that
    // type; the phone value is appended to the send URL.
    val phone = (remoteConfig as RemoteConfigImpl)
      .firebaseConfig
      .getString("supportWhatsAppPhone") ?: ""
    urlOpener.openInBrowser("https://api.whatsapp.com/send?phone=$phone")
  }

  fun openTelegramSupport() {
    // The bot name read from remote config becomes the path of the link.
    val botName = (remoteConfig as RemoteConfigImpl)
      .firebaseConfig
      .getString("supportTelegramBotName") ?: ""
    urlOpener.openInBrowser("https://tgclick.com/$botName")
  }
}
