/*
 * Maps OTP-screen events to navigation commands and supplies the OTP route; a request to re-enter
 * the phone goes back to the phone input route, while success finishes the flow with a success
 * result.
 */
package ru.ralvodex.mozen.auth.phone.otp.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class AuthPhoneOtpNavigator(
    scope: Scope,
    coroutineScope: CoroutineScope,
    private val router: Router<Route, RouteContext>
) : BaseScreenNavigator<AuthPhoneOtpFlow.Event, Unit, AuthPhoneOtpFlow.Result>(scope, coroutineScope, router),
    AuthPhoneOtpFlow.Navigator {

    /**
     * Commands are built here and run later; an event of any other type fails at creation with
     * IllegalStateException.
     */
    override fun createEventCommand(event: AuthPhoneOtpFlow.Event): () -> Unit {
        return when (event) {
            is AuthPhoneOtpFlow.Event.PhoneInputRequested ->
                router.backTo(MozenRoute.AuthRoute.PhoneInput.INSTANCE)
            is AuthPhoneOtpFlow.Event.Success -> createFinishCommand(AuthPhoneOtpFlow.Result.Success.successResult)
            else -> error("Unknown event $event")
        }
    }

    override fun createRoute(params: Unit): Route = MozenRoute.AuthRoute.PhoneOtp.INSTANCE
}
