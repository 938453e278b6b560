/*
 * Declares which view model class and Ui class the base ViewDslController uses for this screen,
 * and the name it reports as screenName.
 */
package ru.ralvodex.mozen.support.park.screen

import kotlin.reflect.KClass
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import splitties.views.dsl.core.Ui

class SupportParkController : ViewDslController<SupportParkViewModel>() {

  override val viewModelClass: KClass<SupportParkViewModel> = SupportParkViewModel::class

  override val uiClass: KClass<out Ui> = SupportParkControllerUi::class

  override val screenName: String = "SettingsSupport"
}
