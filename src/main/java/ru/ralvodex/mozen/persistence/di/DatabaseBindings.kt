/*
 * Binds the database cleaner and routes each per-schema Database interface to the single root
 * Database. Eleven schema interfaces are bound, each to DatabaseProvider, whose get returns the
 * root Database injected into it. That root is kept by its providesSingleton binding, so every
 * schema interface resolves to the same object and shares its driver and transactions.
 */
package ru.ralvodex.mozen.persistence.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.cleaner.DatabaseCleaner
import ru.ralvodex.mozen.persistence.cleaner.DatabaseCleanerImpl
import toothpick.config.Module

internal object DatabaseBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        // One cleaner instance is kept. It holds the shared driver and root Database, so clearing
        // through it empties the tables that every schema interface reads.
        module.bind(DatabaseCleaner::class.java)
            .to(DatabaseCleanerImpl::class.java)
            .singleton()

        // All SqlDelight schemas share one database,
        // so even though generated interface has to be used for each specific schema,
        // there is no real need to have multiple instances of the same database object

        module.bind(ru.ralvodex.mozen.persistence.requisite.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.acquiring.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.balance.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.marketplace.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.operationhistory.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.cacheregistry.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.profile.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.support.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.parkreferral.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        module.bind(ru.ralvodex.mozen.persistence.fuel.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
        // A new schema package needs a bind like these, because the injector cannot build its
        // generated Database interface on its own.
        module.bind(ru.ralvodex.mozen.persistence.individualentr.Database::class.java)
            .toProvider(DatabaseProvider::class.java)
            .singleton()
    }
}
