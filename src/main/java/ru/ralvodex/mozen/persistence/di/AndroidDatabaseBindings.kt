/*
 * Binds the SQLite driver and the root Database to their providers with providesSingleton, so the
 * instance each provider returns is kept and handed to every injection.
 */
package ru.ralvodex.mozen.persistence.di

import com.squareup.sqldelight.db.SqlDriver
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.Database
import toothpick.config.Module

internal object AndroidDatabaseBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        module.bind(SqlDriver::class.java)
                .toProvider(SqlDriverProvider::class.java)
                .providesSingleton()
        module.bind(Database::class.java)
                .toProvider(AndroidDatabaseProvider::class.java)
                .providesSingleton()
    }
}
