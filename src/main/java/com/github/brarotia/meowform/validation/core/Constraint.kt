/*
 * Holds a value test and the message, with format parameters, reported when the test fails.
 */
package com.github.brarotia.meowform.validation.core

data class Constraint<T>(
  val errorMessage: String,
  val errorMessageParameters: List<Any>,
  val test: (value: T) -> Boolean,
)
