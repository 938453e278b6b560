/*
 * Turns the fingerprint settings flow's events into navigation commands and names the route that
 * shows this screen; the base navigator receives the Toothpick scope, coroutine scope and router.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class SettingsAuthFingerprintNavigator(
        scope: Scope,
        coroutineScope: CoroutineScope,
        router: Router<Route, RouteContext>
) : BaseScreenNavigator<SettingsAuthFingerprintFlow.Event, Unit, Unit>(scope, coroutineScope, router),
        SettingsAuthFingerprintFlow.Navigator {
    override fun createRoute(params: Unit): Route {
        return MozenRoute.Settings.Fingerprint.INSTANCE
    }

    /**
     * A successful initialization and a cancellation both close the screen with the same finish
     * command and no result. Any other event reaches error() and throws IllegalStateException.
     */
    override fun createEventCommand(event: SettingsAuthFingerprintFlow.Event): () -> Unit {
        return when (event) {
            is SettingsAuthFingerprintFlow.Event.InitializationSuccess -> createFinishCommand(Unit)
            is SettingsAuthFingerprintFlow.Event.InitializationCancelled -> createFinishCommand(Unit)
            else -> error("Unknown event $event")
        }
    }
}
