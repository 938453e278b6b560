/*
 * Maps a stored bank-account requisite row to the domain Requisite.BankAccount, copying most
 * fields unchanged.
 */
package ru.ralvodex.mozen.repository.requisite.mapper

import ru.ralvodex.mozen.data.network.adapters.parseBankName
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite

/**
 * The bank name goes through parseBankName, and isResident is inverted, so a resident row gives
 * nonResident = false.
 */
internal fun Bank_account_requisite.toBankAccount(): Requisite.BankAccount {
  return Requisite.BankAccount(
    id = id,
    name = name,
    ownerFirstName = ownerFirstName,
    ownerLastName = ownerLastName,
    ownerMiddleName = ownerMiddleName,
    accountNumber = accountNumber,
    ownerInn = ownerInn,
    opf = opf,
    bic = bic,
    bankName = bankName.parseBankName(),
    isDefault = isDefault,
    nonResident = !isResident
  )
}
