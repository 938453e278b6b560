package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen

import ru.ralvodex.base.core.util.ToothpickScreenBindings
import ru.ralvodex.base.ui.mvi.core.util.args
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.entity.Params

class FuelStationSelectorController :
  ViewDslController<FuelStationSelectorViewModel>() {
  override val viewModelClass = FuelStationSelectorViewModel::class
  override val uiClass = FuelStationSelectorControllerUi::class
  /**
   * Name under which this screen is reported.
   */
  override val screenName: String? = "FuelPaymentSamePointStation"

  /**
   * Exposes the key's ids as screen Params for injection into the view model.
   */
  override val additionalBindings = ToothpickScreenBindings {
    // The Set becomes a List in the set's iteration order. Membership checks later do not depend
    // on that order.
    Params(args<FuelStationSelectorKey>().stationsToSelectIds.toList())
  }
}
