/*
 * Stores and reads bank account requisites through the bank account queries of the shared
 * Database. saveAll writes a whole list inside one transaction. get and getAll return flows that
 * run their query again on Dispatchers.IO whenever the table reports a change, so collectors see
 * later saves without asking again.
 */
package ru.ralvodex.mozen.persistence.requisite.bankaccount

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite
import ru.ralvodex.mozen.persistence.requisite.Database

class BankAccountRequisitePersistenceImpl(
        val db: Database
) : BankAccountRequisitePersistence {

    override fun saveAll(requisites: List<Bank_account_requisite>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        db.bankAccountQueries.transaction {
            // These lambda parameters bind by position to the row's componentN functions, so they
            // follow the generated column order. If that order changed, values would land in the
            // wrong insert arguments without any error.
            requisites.forEach { (id, name, bankName,
                                    isDefault, isResident,
                                    ownerFirstName, ownerLastName, ownerMiddleName, ownerInn,
                                    bic, opf, accountNumber) ->
                ensureBackgroundThread()
                db.bankAccountQueries.insertBankAccount(id, name, bankName, isDefault,
                        isResident, ownerFirstName, ownerLastName, ownerMiddleName,
                        ownerInn, bic, opf, accountNumber)
            }
        }
    }

    /**
     * mapToOneNotNull emits nothing while no row matches id. The card and binding reads emit null
     * in that case instead.
     */
    override fun get(id: String): Flow<Bank_account_requisite> =
            db.bankAccountQueries.get(id).asFlow().mapToOneNotNull(Dispatchers.IO)

    override fun getAll(): Flow<List<Bank_account_requisite>> =
            db.bankAccountQueries.get_all().asFlow().mapToList(Dispatchers.IO)
}
