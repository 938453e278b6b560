/*
 * Builds the network request body for editing a bank account from the domain parameters.
 */
package ru.ralvodex.mozen.repository.datamappers.requisite

import ru.ralvodex.mozen.data.network.entities.requisites.EditBankAccountParamsNM
import ru.ralvodex.mozen.domain.entity.requisite.EditBankAccountParams

internal fun EditBankAccountParams.toEditBankAccountParamsNM(): EditBankAccountParamsNM {
    // A null ownerInn is sent as an empty string; every other field is copied as is under its
    // network field name.
    return EditBankAccountParamsNM(
        name = bankAccountName,
        inn = ownerInn ?: "",
        ownerFirstName = ownerFirstName,
        ownerLastName = ownerLastName,
        ownerMiddleName = ownerMiddleName,
        accountNumber = bankAccountNumber,
        bic = bicNumber,
        default = isDefault
    )
}
