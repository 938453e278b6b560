/*
 * Binds the park referral list screen to its view model class and its UI class by type, and
 * registers it under one screen name.
 */
package ru.ralvodex.mozen.parkreferral.list.screen

import kotlin.reflect.KClass

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class ParkReferralListController : ViewDslController<ParkReferralListViewModel>() {
  override val viewModelClass: KClass<ParkReferralListViewModel> = ParkReferralListViewModel::class
  override val uiClass: KClass<ParkReferralListControllerUi> = ParkReferralListControllerUi::class
  override val screenName: String = "ParkReferralList"
}
