/*
 * Declares the parameters, navigator type and registration for the fullscreen notification flow,
 * which takes one notification and ends with a Unit result. The companion object is the flow's
 * NavigatorConfig: it names the flow and lists a module that maps the Navigator interface to
 * FullscreenNotificationNavigator.
 */
package ru.ralvodex.mozen.fullscreennotification.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification
import ru.ralvodex.mozen.fullscreennotification.routing.di.FullscreenNotificationFlowModule

interface FullscreenNotificationFlow {
    data class Params(val fullscreenNotification: FullscreenNotification)

    /**
     * The Nothing event type means no event value can ever reach this navigator.
     */
    interface Navigator : ScreenNavigator<Nothing, Params, NavigatorResult<Unit>>

    companion object : NavigatorConfig<Navigator>(
        name = "fullscreen_notification_flow",
        navigatorClass = Navigator::class.java,
        modules = listOf(
            FullscreenNotificationFlowModule().apply {
                /**
                 * Bound as a singleton, so lookups in the scope that installs this module share
                 * one navigator instance.
                 */
                bind(Navigator::class.java).to(FullscreenNotificationNavigator::class.java).singleton()
            }
        )
    )
}
