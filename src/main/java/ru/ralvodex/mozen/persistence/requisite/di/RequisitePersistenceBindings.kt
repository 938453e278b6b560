/*
 * Registers the three requisite persistence interfaces in a Toothpick module, mapping each one to
 * its database-backed implementation.
 */
package ru.ralvodex.mozen.persistence.requisite.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistence
import ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistence
import ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistence
import ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl
import toothpick.config.Module

object RequisitePersistenceBindings : ToothpickModuleBindings {

    override fun configure(module: Module) {
        // singleton() gives every injection of an interface within the scope using this module the
        // same instance, so all callers share one implementation object and its Database.
        module.bind(CardRequisitePersistence::class.java).to(CardRequisitePersistenceImpl::class.java).singleton()
        module.bind(BankAccountRequisitePersistence::class.java).to(BankAccountRequisitePersistenceImpl::class.java).singleton()
        module.bind(TinkoffBindingRequisitePersistence::class.java).to(TinkoffBindingRequisitePersistenceImpl::class.java).singleton()
    }
}
