/*
 * Declares the contract for the fingerprint-initialization flow. It defines the two events the
 * flow can end on, the pin code it is started with, and a Navigator type whose result carries no
 * payload.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.di.AuthFingerprintInitializationFlowModule

interface AuthFingerprintInitializationFlow {

    sealed class Event {
        object InitializationSuccess : Event()
        object SkipRequested : Event()
    }

    data class Params(val pinCode: String)

    interface Navigator : ScreenNavigator<Event, Params, NavigatorResult<Unit>>

    companion object : NavigatorConfig<Navigator>(
        "auth_fingerprint_initialization_flow",
        listOf(
            AuthFingerprintInitializationFlowModule().also {
                /**
                 * Within this flow's module, requests for Navigator resolve to one shared
                 * AuthFingerprintInitializationNavigator instance per scope.
                 */
                it.bind(Navigator::class.java)
                    .to(AuthFingerprintInitializationNavigator::class.java)
                    .singleton()
            }
        ),
        Navigator::class.java
    )
}
