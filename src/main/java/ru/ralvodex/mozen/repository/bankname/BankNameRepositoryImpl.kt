/*
 * Fetches a bank name from the authorized API by BIC or by BIN and turns the response into a
 * domain BankName, while a request failure stays on the Throwable side of the Either.
 */
package ru.ralvodex.mozen.repository.bankname

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.adapters.parseBankName
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.requisites.GetBankNameByBicNM
import ru.ralvodex.mozen.data.network.entities.requisites.GetBankNameByBinNM
import ru.ralvodex.mozen.domain.entity.requisite.BankName

class BankNameRepositoryImpl(private val api: AuthorizedApi) : BankNameRepository {
    override suspend fun fetchBankNameByBic(bic: String): Either<Throwable, BankName?> {
        // A null nameAlias gives a successful null result, not an error; the BIN lookup below does
        // the same with bankName.
        return api.getBankNameByBic(bic).map { it.nameAlias?.parseBankName() }
    }

    override suspend fun fetchBankNameByBin(bin: String): Either<Throwable, BankName?> {
        return api.getBankNameByBin(bin).map { it.bankName?.parseBankName() }
    }
}
