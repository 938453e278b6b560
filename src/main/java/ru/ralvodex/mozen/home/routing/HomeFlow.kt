/*
 * Declares the home flow's navigator contract and its setup. The companion registers the flow
 * under the name "home_flow", lists the modules that bind the navigator and the tab use case, and
 * passes the Navigator class. Navigator handles Event values, and the only case asks to show a
 * fullscreen notification.
 */
package ru.ralvodex.mozen.home.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification
import ru.ralvodex.mozen.home.routing.di.HomeFlowModule
import ru.ralvodex.mozen.usecase.hometabs.HomeTabsUseCase
import ru.ralvodex.mozen.usecase.hometabs.HomeTabsUseCaseImpl
import ru.ralvodex.mozen.usecase.hometabs.di.HomeTabsUseCaseModule

interface HomeFlow {

    companion object : NavigatorConfig<Navigator>(
        "home_flow",
        listOf(
            HomeFlowModule().apply {
                /**
                 * singleton() shares one HomeFlowNavigator across every request for Navigator in
                 * the scope.
                 */
                bind(Navigator::class.java).to(HomeFlowNavigator::class.java).singleton()
            },
            HomeTabsUseCaseModule().apply {
                bind(HomeTabsUseCase::class.java).to(HomeTabsUseCaseImpl::class.java).singleton()
            }
        ),
        Navigator::class.java
    )

    sealed class Event {
        data class ShowFullScreenNotification(val notification: FullscreenNotification) : Event()
    }

    interface Navigator : ScreenNavigator<Event, Unit, Unit>
}
