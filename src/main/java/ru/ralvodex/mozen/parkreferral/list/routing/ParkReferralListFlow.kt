/*
 * Declares the park referral list flow. Its companion supplies the navigator config: the flow
 * name, the DI modules and the Navigator type. Its only event asks to open one referral's details,
 * and the module binds the Navigator interface to ParkReferralListNavigator as a singleton.
 */
package ru.ralvodex.mozen.parkreferral.list.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.parkreferral.list.routing.di.ParkReferralListFlowModule
import toothpick.config.Module

interface ParkReferralListFlow {

  companion object : NavigatorConfig<Navigator>(
    "park_referral_list_flow",
    listOf(createParkReferralListModule()),
    Navigator::class.java
  )

  sealed class Event {
    data class ParkReferralDetailsRequested(val parkReferralId: String) : Event()
  }

  /**
   * Takes no params and returns no result, so both are Unit.
   */
  interface Navigator : ScreenNavigator<Event, Unit, Unit>
}

private fun createParkReferralListModule(): Module {
  return ParkReferralListFlowModule().apply {
    bind(ParkReferralListFlow.Navigator::class.java).to(ParkReferralListNavigator::class.java).singleton()
  }
}
