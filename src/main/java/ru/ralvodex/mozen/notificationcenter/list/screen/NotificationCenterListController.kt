/*
 * Ties the notification center list screen to its view model and UI classes by their KClass, and
 * reports the screen name "NotificationCenter" to the ViewDslController base.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen

import kotlin.reflect.KClass
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class NotificationCenterListController : ViewDslController<NotificationCenterListViewModel>() {
  override val screenName: String = "NotificationCenter"

  override val viewModelClass: KClass<NotificationCenterListViewModel> =
    NotificationCenterListViewModel::class

  override val uiClass: KClass<NotificationCenterListControllerUi> =
    NotificationCenterListControllerUi::class
}
