/*
 * Lifts a validator for a property's value to one for the owning object. The property is read, a
 * present value is validated, and the result is mapped back to the owner. Every error path is then
 * prefixed with the property name.
 */
package com.github.brarotia.meowform.validation.validator

import com.github.brarotia.meowform.validation.core.SpecValidator
import com.github.brarotia.meowform.validation.core.ValidationResult
import com.github.brarotia.meowform.validation.locale.ErrorMessages
import kotlin.reflect.KProperty1

fun <T, V : Any> optionalValidator(
  property: KProperty1<T, V?>,
  errorMessages: ErrorMessages,
  validator: SpecValidator<V>,
): (T) -> ValidationResult<T> = { o: T ->
  property.get(o)
    ?.let { v -> validator(v).map { o } }
    ?: ValidationResult.Valid(o)
}.let { validatorForOptional ->
  { o: T ->
    validatorForOptional(o).mapKeys { listOf(property.name) + it }
  }
}

/**
 * Unlike optionalValidator, a null value fails with the required-field message under the key
 * listOf(property.name).
 */
fun <T, V : Any> requiredValidator(
  property: KProperty1<T, V?>,
  errorMessages: ErrorMessages,
  validator: SpecValidator<V>,
): (T) -> ValidationResult<T> = { o: T ->
  property.get(o)
    ?.let { v -> validator(v).map { o } }
    ?: ValidationResult.Invalid<T>(mapOf(emptyList<String>() to listOf(errorMessages.requiredField())))
}.let { validatorForRequired ->
  { o: T ->
    validatorForRequired(o).mapKeys { listOf(property.name) + it }
  }
}
