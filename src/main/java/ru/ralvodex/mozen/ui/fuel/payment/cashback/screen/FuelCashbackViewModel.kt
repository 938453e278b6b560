/*
 * Keeps no screen state (Unit) and turns the two user actions into side effects: back is sent to
 * the flow navigator, and the acknowledgment is saved through the repository.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.cashback.routing.FuelCashbackFlow

class FuelCashbackViewModel constructor(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    private val navigator: FuelCashbackFlow.Navigator,
    private val repository: FuelPaymentRepository
) : BaseViewModel<Unit>(coroutineScope, resourceReader, Unit) {

    /**
     * Back only navigates back.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }

    fun cashbackRead() {
        // The call runs in viewModelScope, so it does not block the click handler and is tied to
        // the view model's lifetime.
        viewModelScope.launch {
            repository.setCashbackRead()
        }
    }

}
