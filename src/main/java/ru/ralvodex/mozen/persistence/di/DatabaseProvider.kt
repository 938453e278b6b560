/*
 * Returns the injected root Database as is; the field called driver holds that Database.
 */
package ru.ralvodex.mozen.persistence.di

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.mozen.persistence.Database

internal class DatabaseProvider @Inject constructor(
    private val driver: Database
) : Provider<Database> {
    override fun get() = driver
}
