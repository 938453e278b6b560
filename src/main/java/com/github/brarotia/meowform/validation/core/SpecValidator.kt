/*
 * Validates a value in two stages. Every constraint is tested first, and each failure's message is
 * formatted with that constraint's parameters. The nested validators run only if all constraints
 * pass, and their results are folded into one.
 */
package com.github.brarotia.meowform.validation.core

class SpecValidator<T>(
  val constraints: List<Constraint<T>>,
  val validators: List<(value: T) -> ValidationResult<T>>,
) : (T) -> ValidationResult<T> {
  override fun invoke(value: T): ValidationResult<T> {
    val errors = constraints
      .mapNotNull { constraint ->
        if (constraint.test(value)) {
          null
        } else {
          constraint.errorMessage.format(*constraint.errorMessageParameters.toTypedArray())
        }
      }
      .takeIf { it.isNotEmpty() }
      ?.let {
        // Failures of this spec's own constraints sit under the empty path, meaning the value
        // itself.
        ValidationResult.Invalid<T>(mapOf(emptyList<String>() to it))
      }

    return if (errors != null) {
      errors
    } else {
      // The result stays Valid until the first Invalid, and later Invalids merge into it. A result
      // that ends Valid still carries the original value.
      validators
        .map { it(value) }
        .fold<ValidationResult<T>, ValidationResult<T>>(ValidationResult.Valid(value)) { result1, result2 ->
          when (result1) {
            is ValidationResult.Valid -> result2
            is ValidationResult.Invalid -> when (result2) {
              // Errors of both results are merged per path
              is ValidationResult.Invalid -> ValidationResult.Invalid(
                (result1.errors.toList() + result2.errors.toList()).groupBy(
                  { it.first },
                  { it.second }
                ).mapValues { it.value.flatten() }
              )
              else -> result1
            }
          }
        }
    }
  }
}
