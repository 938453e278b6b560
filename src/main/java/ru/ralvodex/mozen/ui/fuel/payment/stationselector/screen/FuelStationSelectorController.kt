/*
 * Hosts the station selector screen by pairing its view model with its UI class and reporting it
 * under a fixed screen name.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.args
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.entity.Params
import toothpick.config.Module

class FuelStationSelectorController :
  ViewDslController<FuelStationSelectorViewModel>() {
  override val viewModelClass = FuelStationSelectorViewModel::class
  override val uiClass = FuelStationSelectorControllerUi::class
  override val screenName: String = "FuelPaymentSamePointStation"

  override val additionalBindings = object : ToothpickModuleBindings {
    override fun configure(module: Module) {
      // Copies the ids from the screen key into a Params instance in the DI module, which is how
      // the injected view model learns which stations to show.
      module.bind(Params::class.java).toInstance(Params(args<FuelStationSelectorKey>().stationsToSelectIds))
    }
  }
}
