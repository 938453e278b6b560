/*
 * Registers the operation history persistence implementations for transactions and cursors as
 * singletons in a Toothpick module, so one instance of each is shared by every injection within
 * the module's scope. configure must run on the module before either interface is requested.
 */
package ru.ralvodex.mozen.persistence.operationhistory.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.operationhistory.cursor.OperationHistoryCursorPersistence
import ru.ralvodex.mozen.persistence.operationhistory.cursor.OperationHistoryCursorPersistenceImpl
import ru.ralvodex.mozen.persistence.operationhistory.operation.OperationHistoryTransactionPersistence
import ru.ralvodex.mozen.persistence.operationhistory.operation.OperationHistoryTransactionPersistenceImpl
import toothpick.config.Module

object OperationHistoryPersistenceBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        module.bind(OperationHistoryTransactionPersistence::class.java).to(OperationHistoryTransactionPersistenceImpl::class.java).singleton()
        module.bind(OperationHistoryCursorPersistence::class.java).to(OperationHistoryCursorPersistenceImpl::class.java).singleton()
    }
}
