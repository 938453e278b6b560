package ru.ralvodex.mozen.usecase.globalevent

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent

/**
 * The global navigation events, after their session side effects have run.
 */
interface GlobalEventUseCase {
    val navigationEvents: Flow<GlobalNavigationEvent>
}
