/*
 * Registers the six balance persistence interfaces with Toothpick, pairing each with one
 * implementation. A consumer asks a scope for an interface and receives the bound implementation.
 * Every binding is a singleton, so all consumers of that scope share one instance, created on
 * first request.
 */
package ru.ralvodex.mozen.persistence.balance.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.balance.common.BalancePersistence
import ru.ralvodex.mozen.persistence.balance.common.BalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.gas.GasBalancePersistence
import ru.ralvodex.mozen.persistence.balance.gas.GasBalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.marketplace.MarketplaceBalancePersistence
import ru.ralvodex.mozen.persistence.balance.marketplace.MarketplaceBalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.park.ParkBalancePersistence
import ru.ralvodex.mozen.persistence.balance.park.ParkBalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.park.ShortParkBalancePersistence
import ru.ralvodex.mozen.persistence.balance.park.ShortParkBalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.park.WithdrawFuelLimitPersistence
import ru.ralvodex.mozen.persistence.balance.park.WithdrawFuelLimitPersistenceImpl
import toothpick.config.Module

object BalancePersistenceBindings : ToothpickModuleBindings {

    /**
     * Only adds bindings. Constructor dependencies, such as the Database taken by the gas, park
     * and common implementations, must be resolvable from the scope the module is installed in.
     */
    override fun configure(module: Module) {
        module.bind(GasBalancePersistence::class.java)
            .to(GasBalancePersistenceImpl::class.java)
            .singleton()

        module.bind(MarketplaceBalancePersistence::class.java)
            .to(MarketplaceBalancePersistenceImpl::class.java)
            .singleton()

        module.bind(ParkBalancePersistence::class.java)
            .to(ParkBalancePersistenceImpl::class.java)
            .singleton()

        // BalancePersistenceImpl reads the park, short park, gas and marketplace tables through
        // one Database, so all four tables must live in it.
        module.bind(BalancePersistence::class.java)
            .to(BalancePersistenceImpl::class.java)
            .singleton()

        module.bind(ShortParkBalancePersistence::class.java)
            .to(ShortParkBalancePersistenceImpl::class.java)
            .singleton()

        module.bind(WithdrawFuelLimitPersistence::class.java)
            .to(WithdrawFuelLimitPersistenceImpl::class.java)
            .singleton()
    }
}
