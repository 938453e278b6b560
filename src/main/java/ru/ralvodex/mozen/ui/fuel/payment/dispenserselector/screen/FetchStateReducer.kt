/*
 * Reducer that writes the latest Async fetch status into fetchState and leaves every other State
 * field unchanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import ru.ralvodex.mozen.ui.core.entity.Async

internal val fetchStateReducer: FuelDispenserSelectorViewModel.State.(Async<Unit>) -> FuelDispenserSelectorViewModel.State = { async ->
    this.copy(fetchState = async)
}
