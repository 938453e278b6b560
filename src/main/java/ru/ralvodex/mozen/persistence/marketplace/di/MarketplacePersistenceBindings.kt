/*
 * Registers the marketplace persistence implementations in a Toothpick module by binding each
 * interface to its implementation class. Both bindings are singletons, so every request for either
 * interface within the module's scope gets the same instance. configure must run on the module
 * before anything asks for these interfaces.
 */
package ru.ralvodex.mozen.persistence.marketplace.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.marketplace.category.MarketplaceCategoryPersistence
import ru.ralvodex.mozen.persistence.marketplace.category.MarketplaceCategoryPersistenceImpl
import ru.ralvodex.mozen.persistence.marketplace.discount.MarketplaceDiscountPersistence
import ru.ralvodex.mozen.persistence.marketplace.discount.MarketplaceDiscountPersistenceImpl
import toothpick.config.Module

object MarketplacePersistenceBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        module.bind(MarketplaceCategoryPersistence::class.java).to(MarketplaceCategoryPersistenceImpl::class.java).singleton()
        module.bind(MarketplaceDiscountPersistence::class.java).to(MarketplaceDiscountPersistenceImpl::class.java).singleton()
    }
}
