/*
 * Holds no screen state (Unit) and exposes its dependencies so the UI can reach the navigator
 * directly. Its actions save petrol consent, open the rules page in a custom tab, and handle back
 * by navigating back.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.FuelPistolWarningFlow

class FuelPistolWarningViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    navigator: FuelPistolWarningFlow.Navigator,
    repository: FuelPaymentRepository,
    urlOpener: UrlOpener,
    analytics: AnalyticsLogger,
    benzuberRepository: BenzuberRepository
) : BaseViewModel<Unit>(coroutineScope, resourceReader, Unit) {

    /**
     * Public because the UI sends FinishRequested events through it.
     */
    val navigator = navigator
    val repository = repository
    val urlOpener = urlOpener
    val analytics = analytics
    val benzuberRepository = benzuberRepository

    /**
     * Back goes through navigateBack rather than the FinishRequested event used by the close icon
     * and the continue button.
     */
    override fun onBackPressed() {
        navigator.navigateBack()
    }

    fun warningAccepted() {
        // Fire-and-forget: the call returns at once, and any result or failure of
        // applyPetrolConsent stays inside viewModelScope.
        viewModelScope.launch { repository.applyPetrolConsent() }
    }

    fun openRules() {
        // The pistol warning is shown for petrol, so the general fuel rules open.
        urlOpener.openCustomTab("https://mozen.io/fuel-rules/")
    }
}
