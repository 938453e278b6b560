/*
 * Replaces the locally stored withdrawal requisites with a freshly fetched set. For each of the
 * three kinds (cards, bank accounts, bindings), it clears the table through the concrete
 * persistence's queries. It then saves the mapped network records through the persistence
 * interface. The steps run in a fixed order: cards, then bank accounts, then bindings.
 */
package ru.ralvodex.mozen.repository.requisite

import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl
import ru.ralvodex.mozen.data.network.adapters.toBankNameString
import ru.ralvodex.mozen.data.network.entities.requisites.GetWithdrawalRequisitesNM
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

internal class SaveWithdrawalRequisitesBlock(
    private val repository: RequisiteRepositoryImpl
) {
    /**
     * Each table is cleared before its save, so stored rows missing from the response do not
     * survive; an empty list in requisites leaves that table with nothing saved.
     */
    suspend operator fun invoke(requisites: GetWithdrawalRequisitesNM) {
        // ensureBackgroundThread runs before each direct query call, not before saveAll.
        ensureBackgroundThread()
        (repository.cardPersistence as CardRequisitePersistenceImpl).db
            .cardQueries
            .deleteAll()

        repository.cardPersistence
            .saveAll(
                requisites.cards.map {
                    Card_requisite(
                        id = it.id,
                        name = it.name,
                        bankName = it.bankNameAlias.toBankNameString(),
                        isDefault = it.default,
                        pan = it.pan,
                        expires = it.expires
                    )
                }
            )

        ensureBackgroundThread()
        (repository.bankAccountPersistence as BankAccountRequisitePersistenceImpl).db
            .bankAccountQueries
            .deleteAll()

        repository.bankAccountPersistence
            .saveAll(
                requisites.bankAccounts.map {
                    Bank_account_requisite(
                        id = it.id,
                        name = it.name,
                        bankName = it.bankNameAlias.toBankNameString(),
                        isDefault = it.default,
                        isResident = !it.nonResident,
                        ownerFirstName = it.ownerFirstName,
                        ownerLastName = it.ownerLastName,
                        ownerMiddleName = it.ownerMiddleName,
                        ownerInn = it.inn ?: "",
                        bic = it.bic,
                        opf = it.opf,
                        accountNumber = it.accountNumber
                    )
                }
            )

        ensureBackgroundThread()
        (repository.tinkoffBindingPersistence as TinkoffBindingRequisitePersistenceImpl).db
            .tinkoffBindingQueries
            .deleteAll()

        repository.tinkoffBindingPersistence
            .saveAll(
                requisites.tinkoffBindings.map {
                    // A binding row keeps only id, pan and expires.
                    Tinkoff_binding_requsite(
                        id = it.id,
                        pan =  it.pan,
                        expires = it.expires
                    )
                }
            )
    }
}
