/*
 * Controller for the available limits screen, giving only its view model class, UI class and
 * screen name, with no additionalBindings override.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits

import kotlin.reflect.KClass

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class AvailableLimitsController : ViewDslController<AvailableLimitsViewModel>() {

    override val viewModelClass: KClass<AvailableLimitsViewModel> =
        AvailableLimitsViewModel::class

    override val uiClass: KClass<AvailableLimitsControllerUi> = AvailableLimitsControllerUi::class

    override val screenName: String = "BenzuberAvailableLimits"

}
