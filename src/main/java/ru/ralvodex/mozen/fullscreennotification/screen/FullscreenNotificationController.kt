/*
 * Sets up the fullscreen notification screen. It names the view model and UI classes for the base
 * controller and injects Params built from the notification in this screen's
 * FullscreenNotificationKey.
 */
package ru.ralvodex.mozen.fullscreennotification.screen

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.core.util.ToothpickScreenBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.fullscreennotification.screen.entity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class FullscreenNotificationController : ViewDslController<FullscreenNotificationViewModel>() {
  override val viewModelClass = FullscreenNotificationViewModel::class

  override val screenName: String
    get() = "FullscreenNotification"

  override val uiClass = FullscreenNotificationControllerUi::class

  override val additionalBindings: ToothpickModuleBindings = ToothpickScreenBindings {
    // The view model gets the notification only through this Params binding.
    bind(Params::class.java)
      .toInstance(Params(fullscreenNotification = screenKey<FullscreenNotificationKey>().notification))
  }
}
