package ru.ralvodex.mozen.repository.globalevent

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent

/**
 * Navigation events raised by server errors and by postEvent.
 */
interface GlobalEventRepository {
    val navigationEventFlow: Flow<GlobalNavigationEvent>
}
