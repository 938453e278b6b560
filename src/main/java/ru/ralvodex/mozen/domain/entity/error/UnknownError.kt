/*
 * Presents any Throwable as an AppError, passing the message and cause straight through.
 */
package ru.ralvodex.mozen.domain.entity.error

import ru.ralvodex.base.domain.entity.error.AppError

class UnknownError(message: String?, cause: Throwable) : AppError(message, cause)
