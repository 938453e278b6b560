/*
 * Models a validation outcome as either the checked value or a map from property-name paths to
 * error messages. mapKeys and map let a nested result be re-rooted under a parent path and retyped
 * to the owner.
 */
package com.github.brarotia.meowform.validation.core

import kotlin.reflect.KProperty1

sealed class ValidationResult<T> {
  abstract fun getErrorsFor(vararg path: Any): List<String>?
  abstract fun <R> map(f: (value: T) -> R): ValidationResult<R>
  fun mapKeys(f: (path: List<String>) -> List<String>): ValidationResult<T> = when (this) {
    is Invalid -> Invalid(errors.mapKeys { f(it.key) })
    else -> this
  }

  data class Valid<T>(val value: T) : ValidationResult<T>() {
    override fun getErrorsFor(vararg path: Any): List<String>? = null
    override fun <R> map(f: (value: T) -> R): ValidationResult<R> = Valid(f(value))
  }

  class Invalid<T>(errors: Map<List<String>, List<String>>) : ValidationResult<T>() {
    val errors = errors.toMutableMap()

    /**
     * Property references become their names and other parts become their strings, so
     * getErrorsFor(X::name) looks up the key listOf("name").
     */
    override fun getErrorsFor(vararg path: Any): List<String>? =
      errors[path.map { (it as? KProperty1<*, *>)?.name ?: it.toString() }]

    override fun <R> map(f: (value: T) -> R): ValidationResult<R> = Invalid(errors)
  }
}
