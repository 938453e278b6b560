/*
 * A callable used as a snackbar action. It always runs onAction first. Then, only when the
 * payload's action is Support, it fetches the GlobalEventSource from the Toothpick scope named
 * MOZEN_APP_SCOPE and posts ParkSupportRequested through it.
 */
package ru.ralvodex.mozen.ui.core.util

import ru.ralvodex.mozen.repository.globalevent.GlobalEventRepositoryImpl
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.ui.core.entity.AlertPayloadActionUM
import ru.ralvodex.mozen.ui.core.entity.AlertPayloadUM
import toothpick.Toothpick

class ErrorSnackbarSupportAction(
    private val onAction: () -> Unit,
    private val payload: AlertPayloadUM
) : () -> Unit {
    override fun invoke() {
        onAction()
        // The cast throws ClassCastException if the scope binds another implementation of
        // GlobalEventSource.
        if (payload.alertPayloadAction is AlertPayloadActionUM.Support) {
            (Toothpick.openScope("MOZEN_APP_SCOPE")
                .getInstance(GlobalEventSource::class.java) as GlobalEventRepositoryImpl)
                .postEvent(GlobalNavigationEvent.ParkSupportRequested)
        }
    }
}
