/*
 * Controller for the station details screen that names its view model and UI classes, and adds one
 * binding so the injected Params carries the station id.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen

import toothpick.config.Module

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.entity.Params

class FuelStationDetailsController : ViewDslController<FuelStationDetailsViewModel>() {

  override val viewModelClass = FuelStationDetailsViewModel::class
  override val uiClass = FuelStationDetailsControllerUi::class
  override val screenName = "FuelPaymentStationDetails"
  override val additionalBindings = object : ToothpickModuleBindings {
    override fun configure(module: Module) {
      // The id comes from this controller's FuelStationDetailsKey when the module is configured.
      module.bind(Params::class.java).toInstance(Params(screenKey<FuelStationDetailsKey>().gasStationId))
    }
  }
}
