/*
 * Drives the phone-login chain that starts from the phone input screen: confirm phone, then OTP,
 * then PIN code setup, then, when biometrics are available, fingerprint setup. Each step is built
 * with createParamsStep, and its onResult callback builds the next step, so the order is fixed by
 * nesting. Any non-success result from confirm, OTP or PIN sets this screen back as the router
 * root. Reaching the end yields AuthPhoneInputFlow.Result.Success.SUCCESS.
 */
package ru.ralvodex.mozen.auth.phone.input.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.biometrics.BiometricsChecker
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow
import ru.ralvodex.mozen.auth.phone.confirmphone.routing.AuthPhoneConfirmPhoneFlow
import ru.ralvodex.mozen.auth.phone.otp.routing.AuthPhoneOtpFlow
import ru.ralvodex.mozen.auth.pincode.initialization.routing.AuthPinCodeInitializationFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class AuthPhoneInputNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val biometricsChecker: BiometricsChecker,
  private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<AuthPhoneInputFlow.Event, Unit, AuthPhoneInputFlow.Result>(
  scope, coroutineScope, router), AuthPhoneInputFlow.Navigator {

  /**
   * This screen takes no parameters and always maps to the single PhoneInput route.
   */
  override fun createRoute(params: Unit): Route {
    return MozenRoute.AuthRoute.PhoneInput.INSTANCE
  }

  /**
   * Only ConfirmPhoneRequested builds a chain. Any other event makes error throw
   * IllegalStateException.
   */
  override fun createEventCommand(event: AuthPhoneInputFlow.Event): () -> Unit {
    return when (event) {
      is AuthPhoneInputFlow.Event.ConfirmPhoneRequested -> {
        // The confirm step opens with a plain router.navigate. Its result chooses between
        // continuing to OTP and resetting to this screen.
        createParamsStep(AuthPhoneConfirmPhoneFlow.config, name, coroutineScope)
          .withParams(Unit)
          .initialCommand { route, ctx -> router.navigate(route, ctx) }
          .onResult { stepResult ->
            when (stepResult) {
              is AuthPhoneConfirmPhoneFlow.Result.Success -> {
                // The OTP step is entered only after confirm succeeds. Its Unit params match the
                // confirm step.
                createParamsStep(AuthPhoneOtpFlow.COMPANION, name, coroutineScope)
                  .withParams(Unit)
                  .initialCommand { route, ctx -> router.navigate(route, ctx) }
                  .onResult { otpResult ->
                    // If Otp step is successful - move to the pinCode initialization step
                    when (otpResult) {
                      is AuthPhoneOtpFlow.Result.Success -> {
                        // From here on, routes open through ConductorAppRouter.navigateWith, so
                        // the router must be that type or the cast throws ClassCastException.
                        createParamsStep(AuthPinCodeInitializationFlow, name, coroutineScope)
                          .withParams(Unit)
                          .initialCommand { route, ctx ->
                            val mainTab = router as ConductorAppRouter<Route>
                            mainTab.navigateWith(route, ctx) {
                              // The predicate matches history entries whose path equals this
                              // screen's route path, tying the navigation to where phone input
                              // sits.
                              it == (resolveRoute() as MozenRoute).path
                            }
                          }
                          .onResult { pinCodeResult ->
                            when (pinCodeResult) {
                              is AuthPinCodeInitializationFlow.Result.Success -> {
                                // The fingerprint step is skipped entirely when the device reports
                                // no biometrics.
                                if (biometricsChecker.isAvailable()) {
                                  // The PIN just created is passed on as Params so the fingerprint
                                  // step can work with it.
                                  createParamsStep(AuthFingerprintInitializationFlow, name, coroutineScope)
                                    .withParams(AuthFingerprintInitializationFlow.Params(pinCodeResult.pinCode))
                                    .initialCommand { route, ctx ->
                                      val mainTab = router as ConductorAppRouter<Route>
                                      mainTab.navigateWith(route, ctx) {
                                        it == (resolveRoute() as MozenRoute).path
                                      }
                                    }
                                    .onResult {
                                      // The fingerprint result is not inspected, so the flow ends
                                      // with SUCCESS whatever that step returns.
                                      createFinishCommand(AuthPhoneInputFlow.Result.Success.SUCCESS)
                                    }
                                    .build()
                                } else {
                                  // Without biometrics, a successful PIN setup ends the flow
                                  // directly.
                                  createFinishCommand(AuthPhoneInputFlow.Result.Success.SUCCESS)
                                }
                              }
                              else -> router.setRoot(resolveRoute(), createRouteContext())
                            }
                          }
                          .build()
                      }
                      else -> {
                        // A failed or cancelled OTP resets this screen as root.
                        router.setRoot(resolveRoute(), createRouteContext())
                      }
                    }
                  }
                  .build()
              }
              else -> {
                // A non-success confirm result resets this screen as root.
                router.setRoot(resolveRoute(), createRouteContext())
              }
            }
          }
          .build()
      }
      else -> error("Unknown event $event")
    }
  }
}
