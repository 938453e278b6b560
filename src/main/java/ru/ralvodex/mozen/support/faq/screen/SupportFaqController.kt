/*
 * Binds the FAQ screen to SupportFaqViewModel and SupportFaqControllerUi, and reports "Faq" as its
 * screen name.
 */
package ru.ralvodex.mozen.support.faq.screen

import kotlin.reflect.KClass
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class SupportFaqController : ViewDslController<SupportFaqViewModel>() {

  override val viewModelClass = SupportFaqViewModel::class
  override val uiClass: KClass<out SupportFaqControllerUi> = SupportFaqControllerUi::class
  override val screenName: String = "Faq"

}
