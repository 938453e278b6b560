/*
 * Click handler that sends the navigator a web-view request for a partner offer link.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import java.util.UUID

import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseNavigator
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow

internal class AlfaBannerClick (val ui : WithdrawalFormControllerUi) : () -> Unit {

  override fun invoke() {
    // A new random UUID is generated on every click, so each request carries a different extId
    // value.
    ui.viewModel.navigator.handleEvent(
      WithdrawalFlow.Event.WebViewRequested("https://link.partner.example/offer?extId=${UUID.randomUUID()}")
    )
  }
}
