package ru.ralvodex.mozen.persistence.di

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.persistence.persistence.DatabaseImpl

internal class SqlDriverProvider @Inject constructor(
        @ApplicationContext private val context: Context
) : Provider<SqlDriver> {

    /**
     * DatabaseImpl.Schema creates or migrates the SQLite file on first open. The application context
     * keeps the singleton driver from holding an Activity.
     */
    override fun get() = AndroidSqliteDriver(
            schema = DatabaseImpl.Schema,
            context = context
    )
}
