/*
 * Registers each balance repository interface with one implementation in a Toothpick module, all
 * as singletons. Every class that injects one of these interfaces in the scope installing this
 * module therefore gets the same instance and shares its state.
 */
package ru.ralvodex.mozen.repository.balance.di

import toothpick.config.Module
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepositoryImpl
import ru.ralvodex.mozen.repository.balance.ShortCombinedBalanceRepositoryImpl
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepositoryImpl
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepositoryImpl
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepositoryImpl
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepositoryImpl
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepositoryImpl

/**
 * Exposed as an object, so there is one shared set of bindings; configure only adds bindings and
 * creates no instances itself.
 */
object BalanceRepositoryBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        // Inside with, each bind call applies to the module passed in.
        with(module) {
            bind(BillingBalanceRepository::class.java).to(BillingBalanceRepositoryImpl::class.java).singleton()
            bind(FuelBalanceRepository::class.java).to(FuelBalanceRepositoryImpl::class.java).singleton()
            // The short billing interface is a separate key from BillingBalanceRepository, so each
            // gets its own implementation and its own singleton.
            bind(ShortBillingBalanceRepository::class.java).to(ShortBillingBalanceRepositoryImpl::class.java).singleton()
            bind(CombinedBalanceRepository::class.java).to(CombinedBalanceRepositoryImpl::class.java).singleton()
            // The nested Short interface is its own key, so injecting CombinedBalanceRepository
            // never returns ShortCombinedBalanceRepositoryImpl.
            bind(CombinedBalanceRepository.Short::class.java).to(ShortCombinedBalanceRepositoryImpl::class.java).singleton()
            // The singleton scope matters here because BenzuberRepositoryImpl keeps its balance
            // and order ids in fields; a second instance would hold separate ids.
            bind(BenzuberRepository::class.java).to(BenzuberRepositoryImpl::class.java).singleton()
            bind(WithdrawFuelLimitsRepository::class.java).to(WithdrawFuelLimitsRepositoryImpl::class.java).singleton()
        }
    }
}
