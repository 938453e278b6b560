/*
 * Collects constraints and nested validators through a builder block, then hands them to
 * SpecValidator. Each property block builds a child spec for the property's type that shares the
 * same messages. Its validator is wrapped so results are keyed under the property name, and it is
 * appended to this spec.
 */
package com.github.brarotia.meowform.validation.core

import com.github.brarotia.meowform.validation.locale.EnglishErrorMessages
import com.github.brarotia.meowform.validation.locale.ErrorMessages
import com.github.brarotia.meowform.validation.validator.optionalValidator
import com.github.brarotia.meowform.validation.validator.requiredValidator
import kotlin.reflect.KProperty1

class ValidationSpec<T, M : ErrorMessages>(
  private val errorMessages: M,
) {
  internal val constraints = mutableListOf<Constraint<T>>()
  internal val validators = mutableListOf<(T) -> ValidationResult<T>>()

  fun addConstraint(
    message: String,
    vararg errorMessageParameters: Any,
    test: (T) -> Boolean,
  ): Constraint<T> {
    val constraint = Constraint(message, errorMessageParameters.toList(), test)
    constraints += constraint
    return constraint
  }

  fun <V : Any> addPropertyValidator(
    property: KProperty1<T, V?>,
    block: ValidationSpec<V, M>.() -> Unit,
  ) {
    // block runs before the lists are handed to SpecValidator, so everything it adds is included.
    val validationSpec = ValidationSpec<V, M>(errorMessages)
    validationSpec.block()

    val specValidator = SpecValidator(validationSpec.constraints, validationSpec.validators)
    // A null property passes here, and the nested spec runs only on a present value.
    val optionalValidator = optionalValidator(property, errorMessages, specValidator)

    validators += optionalValidator
  }

  fun replaceErrorMessage(
    constraint: Constraint<T>,
    errorMessage: String,
  ) {
    // The replacement is appended at the end, so its message now appears after the messages of
    // constraints that were added after the original.
    constraints.remove(constraint)
    constraints += Constraint(errorMessage, constraint.errorMessageParameters, constraint.test)
  }

  fun <V : Any> validateIf(
    property: KProperty1<T, V?>,
    predicate: (value: T) -> Boolean,
    block: ValidationSpec<V, M>.() -> Unit,
  ) {
    val validationSpec = ValidationSpec<V, M>(errorMessages)
    validationSpec.block()

    val specValidator = SpecValidator(validationSpec.constraints, validationSpec.validators)
    val requiredValidator = requiredValidator(property, errorMessages, specValidator)

    // When predicate holds, a null property fails with the required-field message. Otherwise the
    // check is skipped and the value passes.
    validators += { value ->
      if (predicate(value)) {
        requiredValidator(value)
      } else {
        ValidationResult.Valid(value)
      }
    }
  }
}

/**
 * Builds a spec with the English messages and gives its validator.
 */
fun <T> validationSpec(block: ValidationSpec<T, EnglishErrorMessages>.() -> Unit): SpecValidator<T> =
  ValidationSpec<T, EnglishErrorMessages>(EnglishErrorMessages.INSTANCE).apply(block)
    .let { SpecValidator(it.constraints, it.validators) }
