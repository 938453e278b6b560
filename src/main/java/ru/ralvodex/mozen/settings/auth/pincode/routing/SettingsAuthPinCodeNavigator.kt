/*
 * Routes the pin code settings screen and decides what follows a successful pin change. When
 * biometrics are available and the event reports a fingerprint, it opens the fingerprint
 * initialization flow with the new pin code; in every other case it just finishes with Unit.
 */
package ru.ralvodex.mozen.settings.auth.pincode.routing

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.biometrics.BiometricsChecker
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class SettingsAuthPinCodeNavigator @Inject constructor(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, RouteContext>,
  private val biometricsChecker: BiometricsChecker
) : BaseScreenNavigator<SettingsAuthPinCodeFlow.Event, Unit, Unit>(scope, coroutineScope, router),
    SettingsAuthPinCodeFlow.Navigator {

  /**
   * Takes no params, so the route is always the single Settings.PinCode instance.
   */
  override fun createRoute(params: Unit): Route = MozenRoute.Settings.PinCode.INSTANCE

  override fun createEventCommand(event: SettingsAuthPinCodeFlow.Event): () -> Unit {
    return when (event) {
      is SettingsAuthPinCodeFlow.Event.PinCodeChangedSuccessfully -> {
        // Checked when the command is built, not when it runs. With hasFingerprint true but no
        // biometrics, the outer else finishes without fingerprint setup.
        val hasBiometrics = biometricsChecker.isAvailable()
        if (hasBiometrics) {
          if (event.hasFingerprint) {
            // The explicit return leaves the function here; the other branches yield their command
            // as the value of the if and the when.
            return createParamsStep(AuthFingerprintInitializationFlow, name, coroutineScope)
                .withParams(AuthFingerprintInitializationFlow.Params(event.newPinCode))
                .initialCommand { route, context -> router.navigate(route, context) }
                .onResult {
                  this.createFinishCommand(Unit)
                }
                .build()
          } else {
            // Fallback to default behaviour with simple finishing, doesn't ask for fingerprint
            this.createFinishCommand(Unit)
          }
        } else {
          // Fallback to default behaviour with simple finishing, doesn't ask for fingerprint
          this.createFinishCommand(Unit)
        }
      }
    }
  }
}
