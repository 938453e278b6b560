/*
 * Abstract unchecked error that passes its message and cause to RuntimeException and adds an
 * optional Payload.
 */
package ru.ralvodex.base.domain.entity.error

abstract class AppError (message: String?, e: Throwable?, open val payload: Payload? = null)
    : RuntimeException(message,e)
