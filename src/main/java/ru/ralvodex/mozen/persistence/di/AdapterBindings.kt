/*
 * Registers the two money column adapters as singletons, so the database provider and any other
 * consumer share one instance of each.
 */
package ru.ralvodex.mozen.persistence.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonListColumnAdapter
import toothpick.config.Module

internal object AdapterBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        module.bind(MoneyJsonColumnAdapter::class.java).singleton()
        module.bind(MoneyJsonListColumnAdapter::class.java).singleton()
    }
}
