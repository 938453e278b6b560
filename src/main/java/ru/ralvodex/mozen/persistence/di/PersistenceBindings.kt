/*
 * Assembles the whole persistence layer into one Toothpick module by calling each shared and
 * feature binding object's configure on the same module. AdapterBindings, DatabaseBindings and
 * AndroidDatabaseBindings are internal, so code outside this module reaches those adapter,
 * database and cleaner bindings only through this public object.
 */
package ru.ralvodex.mozen.persistence.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.acquiring.di.AcquiringBindingsPersistence
import ru.ralvodex.mozen.persistence.auth.di.AuthPersistenceBindings
import ru.ralvodex.mozen.persistence.balance.di.BalancePersistenceBindings
import ru.ralvodex.mozen.persistence.cacheregistry.di.CacheRegistryBindings
import ru.ralvodex.mozen.persistence.feedback.di.FeedbackPersistenceBindings
import ru.ralvodex.mozen.persistence.fuel.di.FuelPersistenceBindings
import ru.ralvodex.mozen.persistence.individualentr.di.IndividualEntrepreneurPersistenceBindings
import ru.ralvodex.mozen.persistence.marketplace.di.MarketplacePersistenceBindings
import ru.ralvodex.mozen.persistence.operationhistory.di.OperationHistoryPersistenceBindings
import ru.ralvodex.mozen.persistence.parkreferral.di.ReferralPersistenceBindings
import ru.ralvodex.mozen.persistence.profile.di.ProfilePersistenceBindings
import ru.ralvodex.mozen.persistence.requisite.di.RequisitePersistenceBindings
import ru.ralvodex.mozen.persistence.support.di.SupportPersistenceBindings
import ru.ralvodex.mozen.persistence.withdrawal.di.WithdrawalPersistenceBindings
import toothpick.config.Module

object PersistenceBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        // Shared bindings come first: the money adapters, then the cleaner with the schema
        // interfaces, then the driver and root Database that the schema interfaces resolve to.
        AdapterBindings.configure(module)
        DatabaseBindings.configure(module)
        AndroidDatabaseBindings.configure(module)

        // Feature bindings are reached in different ways: some through INSTANCE, one through
        // instance, the rest directly. When adding a feature, use the form that its binding
        // exposes.
        CacheRegistryBindings.INSTANCE.configure(module)

        SupportPersistenceBindings.configure(module)
        RequisitePersistenceBindings.configure(module)
        AcquiringBindingsPersistence.instance.configure(module)
        BalancePersistenceBindings.configure(module)
        MarketplacePersistenceBindings.configure(module)
        FeedbackPersistenceBindings.INSTANCE.configure(module)
        WithdrawalPersistenceBindings.INSTANCE.configure(module)
        OperationHistoryPersistenceBindings.configure(module)
        AuthPersistenceBindings.configure(module)
        ProfilePersistenceBindings.configure(module)
        ReferralPersistenceBindings.INSTANCE.configure(module)
        FuelPersistenceBindings.configure(module)
        IndividualEntrepreneurPersistenceBindings.INSTANCE.configure(module)
    }
}
