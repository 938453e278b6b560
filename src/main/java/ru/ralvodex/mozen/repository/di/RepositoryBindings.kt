/*
 * Assembles the repository layer's dependency bindings into one Toothpick Module by handing that
 * same module to each feature's binding set in turn. Persistence bindings go in first and the
 * repository sets follow, so all of them are registered in a single module. Some binding sets are
 * called directly as objects, others through INSTANCE or defaultInstance, according to how each
 * one is exposed.
 */
package ru.ralvodex.mozen.repository.di

import toothpick.config.Module

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.di.PersistenceBindings
import ru.ralvodex.mozen.repository.acquiring.di.AcquiringRepositoryBindings
import ru.ralvodex.mozen.repository.auth.di.AuthRepositoryBindings
import ru.ralvodex.mozen.repository.balance.di.BalanceRepositoryBindings
import ru.ralvodex.mozen.repository.bankname.di.BankNameRepositoryBindings
import ru.ralvodex.mozen.repository.feedback.di.FeedbackRepositoryBindings
import ru.ralvodex.mozen.repository.feedback.di.StoriesRepositoryBindings
import ru.ralvodex.mozen.repository.fuel.di.FuelRepositoryBindings
import ru.ralvodex.mozen.repository.globalevent.di.GlobalEventRepositoryBindings
import ru.ralvodex.mozen.repository.marketplace.di.MarketplaceRepositoryBindings
import ru.ralvodex.mozen.repository.operationhistory.di.OperationHistoryRepositoryBindings
import ru.ralvodex.mozen.repository.parkreferral.di.IndividualEntrepreneurRepositoryBindings
import ru.ralvodex.mozen.repository.parkreferral.di.ParkReferralRepositoryBindings
import ru.ralvodex.mozen.repository.profile.di.ProfileRepositoryBindings
import ru.ralvodex.mozen.repository.requisite.di.RequisiteRepositoryBindings
import ru.ralvodex.mozen.repository.support.di.SupportRepositoryBindings
import ru.ralvodex.mozen.repository.topup.di.TopupRepositoryBindings
import ru.ralvodex.mozen.repository.withdrawal.di.WithdrawalRepositoryBindings

object RepositoryBindings : ToothpickModuleBindings {
    /**
     * Calls run in the listed order and each adds to the passed module. A new feature's bindings
     * are added by appending a configure call here, using whichever accessor that binding set
     * provides.
     */
    override fun configure(module: Module) {
        PersistenceBindings.configure(module)
        RequisiteRepositoryBindings.INSTANCE.configure(module)
        AcquiringRepositoryBindings.INSTANCE.configure(module)
        BalanceRepositoryBindings.configure(module)
        BankNameRepositoryBindings.defaultInstance.configure(module)
        MarketplaceRepositoryBindings.INSTANCE.configure(module)
        FeedbackRepositoryBindings.defaultInstance.configure(module)
        WithdrawalRepositoryBindings.INSTANCE.configure(module)
        TopupRepositoryBindings.INSTANCE.configure(module)
        OperationHistoryRepositoryBindings.INSTANCE.configure(module)
        AuthRepositoryBindings.configure(module)
        ProfileRepositoryBindings.INSTANCE.configure(module)
        GlobalEventRepositoryBindings.configure(module)
        SupportRepositoryBindings.INSTANCE.configure(module)
        ParkReferralRepositoryBindings.INSTANCE.configure(module)
        IndividualEntrepreneurRepositoryBindings.INSTANCE.configure(module)
        FuelRepositoryBindings.configure(module)
        // StoriesRepositoryBindings is imported from the feedback.di package, and
        // IndividualEntrepreneurRepositoryBindings from parkreferral.di.
        StoriesRepositoryBindings.defaultInstance.configure(module)
    }
}
