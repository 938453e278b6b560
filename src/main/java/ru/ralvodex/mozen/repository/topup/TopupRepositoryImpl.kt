/*
 * Turns top-up calls into requests on the authorized API. Each method wraps its arguments in a
 * params object, and map turns the network response into a domain entity. fetchFee returns a
 * tariffId that topupBalance can take, but the code does not require calling them in that order.
 * The card list is returned as the network model, unchanged.
 */
package ru.ralvodex.mozen.repository.topup

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.topup.BalanceTopupParamsNM
import ru.ralvodex.mozen.data.network.entities.topup.GetCommissionParamsNM
import ru.ralvodex.mozen.data.network.entities.topup.GetRepaymentsCardsNM
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.topup.TopupBalance
import ru.ralvodex.mozen.domain.entity.topup.TopupCommission

class TopupRepositoryImpl(
    private val api: AuthorizedApi
) : TopupRepository {

    /**
     * Copies the commission response field by field into TopupCommission, so the total, top-up and
     * commission amounts are exactly what the server returned.
     */
    override suspend fun fetchFee(balanceId: String, amount: Money): Either<Throwable, TopupCommission> {
        return api.getCommission(
            GetCommissionParamsNM(
                balanceId = balanceId,
                amount = amount
            )
        ).map {
            TopupCommission(
                tariffId = it.tariffId,
                totalAmount = it.totalAmount,
                topupAmount = it.topupAmount,
                commissionAmount = it.commissionAmount
            )
        }
    }

    /**
     * Passes a null cardId or tariffId on to the request as is.
     */
    override suspend fun topupBalance(
        balanceId: String,
        cardId: String?,
        tariffId: String?,
        amount: Money
    ): Either<Throwable, TopupBalance> {
        // Sends fixed success and fail return addresses with every request; the returned formUrl
        // is handed back unchanged for the caller to use.
        return api.topUpTaximeterBalance(
            BalanceTopupParamsNM(
                cardId = cardId,
                balanceId = balanceId,
                returnUrl = "https://topup.example/success",
                amount = amount,
                failUrl = "https://topup.example/fail",
                tariffId = tariffId
            )
        ).map {
            TopupBalance(
                formUrl = it.formUrl,
                message = it.message,
                topupAmount = it.topupAmount
            )
        }
    }

    /**
     * Returns the network entity itself, so callers depend on the network model here.
     */
    override suspend fun getRepaymentsCards(): Either<Throwable, GetRepaymentsCardsNM> = api.getRepaymentsCards()
}
