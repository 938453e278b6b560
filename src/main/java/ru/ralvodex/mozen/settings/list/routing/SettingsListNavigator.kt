/*
 * Maps each settings list event to a command that opens a child flow, and gives createRoute the
 * fixed route of the settings screen. Every branch except IpTaxesRequested builds the same kind of
 * step, and the branches differ only in the flow config and params they pass.
 */
package ru.ralvodex.mozen.settings.list.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.individualentr.entrtype.routing.EnterpriseTypeFlow
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow
import ru.ralvodex.mozen.parkreferral.list.routing.ParkReferralListFlow
import ru.ralvodex.mozen.requisite.list.routing.RequisiteFlow
import ru.ralvodex.mozen.settings.auth.list.routing.SettingsAuthListFlow
import ru.ralvodex.mozen.settings.list.routing.SettingsListFlow.Event
import ru.ralvodex.mozen.support.park.routing.SupportParkFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

internal class SettingsListNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, in RouteContext>
) : BaseScreenNavigator<Event, Unit, Unit>(scope, coroutineScope, router), SettingsListFlow.Navigator {

  /**
   * Params are Unit, so every call returns the same INSTANCE route.
   */
  override fun createRoute(params: Unit): Route = MozenRoute.Settings.List.INSTANCE

  /**
   * Called once per event. The when is exhaustive over the sealed Event, so adding an Event
   * subtype stops this from compiling until a branch is added.
   */
  override fun createEventCommand(event: Event): () -> Unit {
    return when (event) {
      Event.IpTaxesRequested -> TODO()
      is Event.ParkReferralRequested -> if (event.parkReferralId != null) {
        // Each child flow is named after this navigator, pushed on top of the settings list, and
        // on finish goes back to resolveRoute(), so the user returns to this screen.
        createParamsStep(ParkReferralDetailsFlow, name, coroutineScope)
          .withParams(ParkReferralDetailsFlow.Params(event.parkReferralId))
          .initialCommand { route, ctx -> router.push(route, ctx) }
          .onResult { router.backTo(resolveRoute()) }
          .build()
      } else {
        // When the id is null, this opens the whole referral list instead, with Unit params
        // because no referral is chosen. For example, ParkReferralRequested(null) lands here, and
        // ParkReferralRequested("7") takes the details step above.
        createParamsStep(ParkReferralListFlow, name, coroutineScope)
          .withParams(Unit)
          .initialCommand { route, ctx -> router.push(route, ctx) }
          .onResult { router.backTo(resolveRoute()) }
          .build()
      }
      // This follows the same push-then-backTo shape as the referral branches, and only the flow
      // config differs.
      Event.IpTypeRequested -> createParamsStep(EnterpriseTypeFlow.CONFIG, name, coroutineScope)
        .withParams(Unit)
        .initialCommand { route, ctx -> router.push(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
      Event.RequisitesRequested -> createParamsStep(RequisiteFlow, name, coroutineScope)
        .withParams(Unit)
        .initialCommand { route, ctx -> router.push(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
      Event.ParkSupportRequested -> createParamsStep(SupportParkFlow.config, name, coroutineScope)
        .withParams(Unit)
        .initialCommand { route, ctx -> router.push(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
      // This opens the auth profile settings flow. Its result value is ignored, and the user only
      // returns to the settings list.
      Event.AuthProfileSettingsRequested -> createParamsStep(SettingsAuthListFlow, name, coroutineScope)
        .withParams(Unit)
        .initialCommand { route, ctx -> router.push(route, ctx) }
        .onResult { router.backTo(resolveRoute()) }
        .build()
    }
  }
}
