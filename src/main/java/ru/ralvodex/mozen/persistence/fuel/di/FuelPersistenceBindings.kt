/*
 * Registers the four fuel persistence interfaces with their implementations in a Toothpick module,
 * each bound as a singleton so every injection point gets the same instance.
 */
package ru.ralvodex.mozen.persistence.fuel.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.fuel.payment.FuelPaymentPersistence
import ru.ralvodex.mozen.persistence.fuel.payment.FuelPaymentPersistenceImpl
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistence
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistenceImpl
import ru.ralvodex.mozen.persistence.fuel.topup.FuelTopUpHintPersistence
import ru.ralvodex.mozen.persistence.fuel.topup.FuelTopUpHintPersistenceImpl
import ru.ralvodex.mozen.persistence.fuel.type.FuelTypePersistence
import ru.ralvodex.mozen.persistence.fuel.type.FuelTypePersistenceImpl
import toothpick.config.Module

object FuelPersistenceBindings : ToothpickModuleBindings {
  override fun configure(module: Module) {
    module.bind(FuelTypePersistence::class.java).to(FuelTypePersistenceImpl::class.java).singleton()
    module.bind(FuelStationPersistence::class.java).to(FuelStationPersistenceImpl::class.java).singleton()
    // One shared instance matters here because the payment persistence notifies observers through
    // its own state flow, so writes made through a second instance would never reach flows taken
    // from the first.
    module.bind(FuelPaymentPersistence::class.java).to(FuelPaymentPersistenceImpl::class.java).singleton()
    module.bind(FuelTopUpHintPersistence::class.java).to(FuelTopUpHintPersistenceImpl::class.java).singleton()
  }
}
