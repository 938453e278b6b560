/*
 * Passes every global navigation event from the repository on to collectors, first running session
 * side effects for some of them. App-update and technical-work events finish the session, a logout
 * event logs out, and every other event passes with no action. This work, including the repository
 * calls, runs on the IO dispatcher through flowOn.
 */
package ru.ralvodex.mozen.usecase.globalevent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import ru.ralvodex.mozen.repository.auth.logout.LogoutRepository
import ru.ralvodex.mozen.repository.globalevent.GlobalEventRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent

class GlobalEventUseCaseImpl(
    globalEventRepository: GlobalEventRepository,
    private val logoutRepository: LogoutRepository
) : GlobalEventUseCase {

    override val navigationEvents: Flow<GlobalNavigationEvent> = globalEventRepository.navigationEventFlow
        .transform {
            when (it) {
                is GlobalNavigationEvent.AppUpdateRequired,
                is GlobalNavigationEvent.TechnicalWorkRequired -> {
                    logoutRepository.finishSession()
                }
                is GlobalNavigationEvent.Logout -> {
                    logoutRepository.logout()
                }
                is GlobalNavigationEvent.OperationHistoryRequested,
                is GlobalNavigationEvent.ParkSupportRequested,
                is GlobalNavigationEvent.NotificationCenterRequested,
                is GlobalNavigationEvent.FullyCloseApp,
                is GlobalNavigationEvent.CloseApp,
                is GlobalNavigationEvent.BlockApp,
                is GlobalNavigationEvent.GasMapRequested,
                is GlobalNavigationEvent.GasTopUpRequested -> Unit
            }
            // The event is emitted only after the side-effect call returns, so a collector sees it
            // once the session has already been finished or logged out.
            emit(it)
        }
        .flowOn(Dispatchers.IO)
}
