package ru.ralvodex.mozen.ui.core.util

import ru.ralvodex.base.core.util.DataMappingException
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.base.domain.entity.error.AlertPayloadAction
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckAttemptsExceededException
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckFailedException
import ru.ralvodex.mozen.domain.entity.enter.WithdrawalException
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.ui.core.entity.AlertPayloadActionUM
import ru.ralvodex.mozen.ui.core.entity.AlertPayloadUM
import ru.ralvodex.mozen.ui.core.entity.ErrorUM
import ru.ralvodex.mozen.ui.core.entity.LceStateUM
import ru.ralvodex.mozen.ui.core.entity.PayloadUM
import timber.log.Timber

private fun unknownErrorMessage(
  resourceReader: ResourceReader
) = ErrorUM.Message(
  text = resourceReader.getString(R.string.error_text_unknown),
  null
)

/**
 * Every error is logged before mapping, and any unrecognised Throwable falls back to the
 * unknown-error text.
 */
fun toErrorMessage(error: Throwable, resourceReader: ResourceReader): ErrorUM.Message {
  Timber.c(error)
  return when (error) {
    is AppError -> {
      // An alert action of Support or None decides which button label resource the alert gets.
      val payload = error.payload?.let { payload ->
        PayloadUM(
          payload.code,
          payload.alert?.let { alert ->
            AlertPayloadUM(
              alert.title,
              alert.message,
              when (alert.action) {
                is AlertPayloadAction.Support -> AlertPayloadActionUM.Support(R.string.alert_action_contact_support)
                is AlertPayloadAction.None -> AlertPayloadActionUM.None(R.string.alert_action_understood)
              }
            )
          }
        )
      }
      // The alert payload is attached to most network and PIN errors, while withdrawal errors drop
      // it.
      when (error) {
        is NetworkError -> when (error) {
          is NetworkError.ConnectivityError -> when (error) {
            is NetworkError.ConnectivityError.TimedOut -> {
              ErrorUM.Message(text = resourceReader.getString(R.string.error_text_connection_timeout), payload?.alert)
            }
            is NetworkError.ConnectivityError.NoConnection -> {
              ErrorUM.Message(text = resourceReader.getString(R.string.error_text_no_connection), payload?.alert)
            }
            is NetworkError.ConnectivityError.SSLError -> {
              ErrorUM.Message(text = resourceReader.getString(R.string.error_text_ssl_connection), payload?.alert)
            }
          }
          is NetworkError.ServerError -> when (error) {
            is NetworkError.ServerError.AuthError.Forbidden -> ErrorUM.Message(text = null, null)
            else -> ErrorUM.Message(text = error.message, payload?.alert)
          }
        }
        is PinCodeCheckFailedException -> {
          // error.code is used both to choose the plural form and as the count shown, giving the
          // number of remaining attempts.
          ErrorUM.Message(
            text = "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c. \u041e\u0441\u0442\u0430\u043b\u043e\u0441\u044c " +
              resourceReader.getQuantityString(R.plurals.attempts, error.code, error.code),
            payload?.alert
          )
        }
        is PinCodeCheckAttemptsExceededException -> {
          ErrorUM.Message(text = resourceReader.getString(R.string.auth_pincode_attempts_exceeded), payload?.alert)
        }
        is WithdrawalException -> {
          // A non-blank server message is shown as is; a blank one falls back to the generic
          // unknown-error text.
          if (!error.message.isBlank()) ErrorUM.Message(text = error.message, null) else unknownErrorMessage(resourceReader)
        }
        else -> unknownErrorMessage(resourceReader)
      }
    }
    is DataMappingException -> unknownErrorMessage(resourceReader)
    else -> unknownErrorMessage(resourceReader)
  }
}

/**
 * Maps loading state and content unchanged and turns a present error into a user-facing message.
 */
fun <T> LceState<T>.toLceStateUm(resourceReader: ResourceReader): LceStateUM<T> = LceStateUM(
  isLoading = this.isLoading,
  data = this.content,
  error = this.error?.let { toErrorMessage(it, resourceReader) }
)
