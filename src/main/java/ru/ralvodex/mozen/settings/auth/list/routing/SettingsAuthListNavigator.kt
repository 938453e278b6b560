/*
 * Routes the auth settings list screen by turning each list event into a command that opens a
 * child flow (pin code or fingerprint) and returns to this screen when that child reports a
 * result. The base navigator supplies name, coroutineScope and resolveRoute, and the injected
 * router does the navigation.
 */
package ru.ralvodex.mozen.settings.auth.list.routing

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.settings.auth.fingerprint.routing.SettingsAuthFingerprintFlow
import ru.ralvodex.mozen.settings.auth.pincode.routing.SettingsAuthPinCodeFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class SettingsAuthListNavigator @Inject constructor(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<SettingsAuthListFlow.Event, Unit, Unit>(scope, coroutineScope, router),
    SettingsAuthListFlow.Navigator {

  /**
   * The list screen takes no params, so its route is always the single Settings.Auth instance.
   */
  override fun createRoute(params: Unit): Route = MozenRoute.Settings.Auth.INSTANCE

  override fun createEventCommand(event: SettingsAuthListFlow.Event): () -> Unit {
    return when (event) {
      is SettingsAuthListFlow.Event.PinCodeChangeRequested -> {
        // The pin code flow is passed as its companion NavigatorConfig, while the fingerprint
        // branch below passes its instance property.
        createParamsStep(SettingsAuthPinCodeFlow, name, coroutineScope)
            .withParams(Unit)
            .initialCommand { route, context -> router.navigate(route, context) }
            .onResult {
              // backTo targets this screen's own route, resolved again when the child result
              // arrives.
              router.backTo(resolveRoute())
            }
            .build()
      }
      is SettingsAuthListFlow.Event.FingerprintInitializationRequested -> {
        createParamsStep(SettingsAuthFingerprintFlow.instance, name, coroutineScope)
            .withParams(Unit)
            .initialCommand { route, context -> router.navigate(route, context) }
            .onResult {
              router.backTo(resolveRoute())
            }
            .build()
      }
    }
  }
}
