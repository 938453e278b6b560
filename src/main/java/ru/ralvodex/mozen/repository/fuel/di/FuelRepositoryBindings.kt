/*
 * Registers the three fuel repository interfaces with their implementations in a Toothpick module,
 * so injection points request an interface and receive the matching class.
 */
package ru.ralvodex.mozen.repository.fuel.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.repository.fuel.common.FuelRepositoryImpl
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepositoryImpl
import ru.ralvodex.mozen.repository.fuel.topup.FuelTopUpRepository
import ru.ralvodex.mozen.repository.fuel.topup.FuelTopUpRepositoryImpl
import toothpick.config.Module

object FuelRepositoryBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        // singleton() makes every injection within the scope that installs this module reuse one
        // instance instead of creating one per request.
        module.bind(FuelRepository::class.java).to(FuelRepositoryImpl::class.java).singleton()
        module.bind(FuelTopUpRepository::class.java).to(FuelTopUpRepositoryImpl::class.java).singleton()
        module.bind(FuelPaymentRepository::class.java).to(FuelPaymentRepositoryImpl::class.java).singleton()
    }
}
