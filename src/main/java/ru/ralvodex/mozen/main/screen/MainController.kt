/*
 * Ties the main screen's view model and UI classes together and reports "Main" as its screen name.
 */
package ru.ralvodex.mozen.main.screen

import kotlin.reflect.KClass

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class MainController : ViewDslController<MainViewModel>() {
  override val viewModelClass: KClass<MainViewModel> = MainViewModel::class
  override val uiClass: KClass<MainControllerUi> = MainControllerUi::class

  private val title: String = "Main"
  override val screenName: String get() = title
}
