/*
 * Connects the result screen to its TopUpResultViewModel and ControllerUi, and binds a Params
 * built from the screen key so the view model can receive it through injection.
 */
package ru.ralvodex.mozen.topup.ui.result

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module

class TopUpResultController : ViewDslController<TopUpResultViewModel>() {
  override val viewModelClass = TopUpResultViewModel::class
  override val uiClass = ControllerUi::class
  override val screenName = "ParkTopUpResult"

  override val additionalBindings = object : ToothpickModuleBindings {
    override fun configure(module: Module) {
      module.bind(Params::class.java)
        .toInstance(Params(
          screenKey<ParkTopUpResultKey>().balanceName,
          Money(screenKey<ParkTopUpResultKey>().amount ?: 0, Currency.RUB),
          screenKey<ParkTopUpResultKey>().result
        ))
    }
  }
}
