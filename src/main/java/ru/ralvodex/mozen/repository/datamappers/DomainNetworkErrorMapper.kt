/*
 * Turns a parsed API error and its cause into the app's domain error tree. An optional Payload
 * carrying the alert, update URL and support-button flag is built first. Then the error code
 * string picks a concrete NetworkError subtype, and each branch gets the same message, cause and
 * payload. With no API error or no code, the result is an UnknownError that wraps the cause.
 */
package ru.ralvodex.mozen.repository.datamappers

import ru.ralvodex.base.domain.entity.error.AlertPayload
import ru.ralvodex.base.domain.entity.error.AlertPayloadAction
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.base.domain.entity.error.Payload
import ru.ralvodex.mozen.data.network.entities.common.ApiErrorNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.domain.entity.error.UnknownError
import timber.log.Timber

/**
 * Maps API errors that occur inside of data layer to domain [AppError]s.  */
internal class DomainNetworkErrorMapper : ErrorConverter.Mapper {
    override fun mapToAppError(apiError: ApiErrorNM?, cause: Throwable?): AppError {

        // Payload is null when apiError or its payload is null, and alertPayload is null when no
        // alert is sent. Only the exact action "support" maps to AlertPayloadAction.Support; any
        // other value, including null, gives None.
        val payload = apiError
            ?.payload
            ?.let {
                Payload(
                    alertPayload = it.alert?.let { AlertPayload(
                        it.title,
                        it.text,
                        if (it.action == "support") AlertPayloadAction.Support.instance else AlertPayloadAction.None.instance
                    ) },
                    updateUrl = it.AppVersionUpdater?.url,
                    showSupportButton = it.showSupportButton
                )
            }

        // A code is needed to choose a subtype. An error body that has a message but a null code
        // still falls to UnknownError, and its payload is dropped.
        if (apiError != null && apiError.code != null) {
            // A missing message becomes an empty string.
            val message = apiError.message ?: ""
            Timber.d("ERROR CODE ${apiError.code}")
            // Codes match by exact, case-sensitive string. Any unlisted code, for example
            // "SomethingNew", becomes ServerError.Common and keeps the same message and payload.
            when (apiError.code) {
                "AuthTokenExpired" -> return NetworkError.ServerError.AuthError.AccessTokenExpired(message, cause, payload)
                "RefreshTokenExpired" -> return NetworkError.ServerError.AuthError.RefreshTokenExpired(message, cause, payload)
                "InvalidOtpCode" -> return NetworkError.ServerError.AuthError.InvalidOtpCode(message, cause, payload)
                "Forbidden" -> return NetworkError.ServerError.AuthError.Forbidden(message, cause, payload)
                "Unauthorized" -> return NetworkError.ServerError.AuthError.Unauthorized(message, cause, payload)
                "NoContract" -> return NetworkError.ServerError.WithdrawalError.NoContract(message, cause, payload)
                "NotEnoughMoneyError" -> return NetworkError.ServerError.WithdrawalError.NotEnoughMoney(message, cause, payload)
                "TooLowWithdraw" -> return NetworkError.ServerError.WithdrawalError.TooLow(message, cause, payload)
                "TooBigWithdraw" -> return NetworkError.ServerError.WithdrawalError.TooBig(message, cause, payload)
                "FuelPriceChanged" -> return NetworkError.ServerError.GasPaymentError.GasPriceChanged(message, cause, payload)
                "ColumnUnavailable" -> return NetworkError.ServerError.GasPaymentError.GasDispenserLocked(message, cause, payload)
                "AppVersionOutdated" -> return NetworkError.ServerError.OldApplicationVersion(message, cause, payload)
                "TechnicalError" -> return NetworkError.ServerError.TechnicalWorkInProgress(message, cause, payload)
                else -> return NetworkError.ServerError.Common(message, cause, payload)
            }
        } else {
            Timber.d("failed to convert http exception to server api error, returning an original one")
            // When cause is null as well, a new RuntimeException is created, so UnknownError
            // always gets a non-null Throwable.
            val nonNullCause = cause ?: RuntimeException("cause error is null")
            return UnknownError("failed convert HTTPException to AppError", nonNullCause)
        }
    }
}
