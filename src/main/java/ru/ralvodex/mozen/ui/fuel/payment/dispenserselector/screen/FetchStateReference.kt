/*
 * Exposes State.fetchState as a property reference, so generic code can read the fetch status
 * without a dedicated lambda.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import kotlin.reflect.KProperty1
import ru.ralvodex.mozen.ui.core.entity.Async

internal val fetchStateReference: KProperty1<FuelDispenserSelectorViewModel.State, Async<Unit>>
    get() = FuelDispenserSelectorViewModel.State::fetchState
