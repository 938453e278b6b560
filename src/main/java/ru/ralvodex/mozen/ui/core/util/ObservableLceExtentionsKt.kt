/*
 * Converts domain errors and LCE states into UI models. toErrorMessage logs the throwable and
 * picks a user-facing message, either a string resource or the error's own text, depending on the
 * error type. For most AppError kinds it also attaches the alert built from the error's payload.
 * toLceStateUm copies loading and content and runs any error through toErrorMessage, so each
 * conversion of a failed state also logs.
 */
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

/**
 * Generic fallback message with no alert, used for every unmatched error type.
 */
private fun unknownErrorMessage(
  resourceReader: ResourceReader
) = ErrorUM.Message(
  message = resourceReader.getString(R.string.error_text_unknown),
  null
)

fun toErrorMessage(error: Throwable, resourceReader: ResourceReader): ErrorUM.Message {
  // Logs every error, including those mapped to the generic message.
  Timber.e(error)
  return when (error) {
    is AppError -> {
      // Only the alert part of this PayloadUM reaches the returned message; an alert whose action
      // is Support gets the contact-support label, and any other gets the understood label.
      val payload = error.payload?.let { payload ->
        PayloadUM(
          payload.updateUrl,
          payload.alertPayload?.let { alert ->
            AlertPayloadUM(
              alert.title,
              alert.text,
              when (alert.alertPayloadAction) {
                is AlertPayloadAction.Support -> AlertPayloadActionUM.Support(R.string.alert_action_contact_support)
                else -> AlertPayloadActionUM.None(R.string.alert_action_understood)
              }
            )
          }
        )
      }
      // Forbidden yields a message with neither text nor alert, while other server errors show the
      // server's own message.
      when (error) {
        is NetworkError -> when (error) {
          is NetworkError.ConnectivityError -> when (error) {
            is NetworkError.ConnectivityError.TimedOut -> {
              ErrorUM.Message(message = resourceReader.getString(R.string.error_text_connection_timeout), payload?.alertPayloadUM)
            }
            is NetworkError.ConnectivityError.NoConnection -> {
              ErrorUM.Message(message = resourceReader.getString(R.string.error_text_no_connection), payload?.alertPayloadUM)
            }
            is NetworkError.ConnectivityError.SSLError -> {
              ErrorUM.Message(message = resourceReader.getString(R.string.error_text_ssl_connection), payload?.alertPayloadUM)
            }
            else -> unknownErrorMessage(resourceReader)
          }
          is NetworkError.ServerError -> when (error) {
            is NetworkError.ServerError.AuthError.Forbidden -> ErrorUM.Message(message = null, null)
            else -> ErrorUM.Message(message = error.message, payload?.alertPayloadUM)
          }
          else -> unknownErrorMessage(resourceReader)
        }
        is PinCodeCheckFailedException -> {
          // error.code serves both as the plural selector and as the number of remaining attempts
          // shown after a fixed prefix.
          ErrorUM.Message(
            message = "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c. \u041e\u0441\u0442\u0430\u043b\u043e\u0441\u044c " +
              resourceReader.getQuantityString(R.plurals.attempts, error.code, error.code),
            payload?.alertPayloadUM
          )
        }
        is PinCodeCheckAttemptsExceededException -> {
          ErrorUM.Message(message = resourceReader.getString(R.string.auth_pincode_attempts_exceeded), payload?.alertPayloadUM)
        }
        is WithdrawalException -> {
          // Shows the exception's own text without any alert, falling back to the generic message
          // when that text is blank.
          if (!error.message.isBlank()) ErrorUM.Message(message = error.message, null) else unknownErrorMessage(resourceReader)
        }
        else -> unknownErrorMessage(resourceReader)
      }
    }
    is DataMappingException -> unknownErrorMessage(resourceReader)
    else -> unknownErrorMessage(resourceReader)
  }
}

/**
 * content is cast unchecked to T?, and error is null when the state holds none.
 */
fun <T> LceState<T>.toLceStateUm(resourceReader: ResourceReader): LceStateUM<T> = LceStateUM(
  isLoading = this.isLoading,
  content = this.content as T?,
  error = this.error?.let { toErrorMessage(it, resourceReader) }
)
