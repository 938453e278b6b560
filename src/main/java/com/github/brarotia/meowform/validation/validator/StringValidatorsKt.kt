/*
 * Supplies string validation rules as extension functions on ValidationSpec. Each one registers a
 * single predicate and its failure message through addConstraint, and rules can be chained on one
 * spec. The yearMonth and notExpired rules each parse the value with a formatter that the caller
 * passes in.
 */
package com.github.brarotia.meowform.validation.validator

import com.github.brarotia.meowform.validation.core.ValidationSpec
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import kotlin.text.Regex

/**
 * Matches whole strings made only of Cyrillic or Latin letters, spaces and hyphens, of any length.
 */
val letterAndSpaceRegex = "([а-я]|ё|[А-Я]|Ё|[a-z]|[A-Z]| |-)*".toRegex()

@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.notBlank() =
  addConstraint(message = "required not blank") { value -> value.isNotBlank() }

@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.pattern(pattern: Regex) =
  addConstraint(message = "required not blank") { value -> value.matches(pattern) }

// Luhn checksum over the digits, whitespace ignored
@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.cardNumber() =
  addConstraint(message = "not a card number") { value ->
    val digitStr = value.filter { !it.isWhitespace() }
    if (!digitStr.all { it.isDigit() }) return@addConstraint false
    // This check also rejects the empty string, since all() returns true on an empty string and
    // would let it pass.
    if (digitStr.length <= 1) return@addConstraint false
    digitStr
      .mapIndexed { index, c ->
        val n = Character.getNumericValue(c)
        // Doubles every second digit counting from the rightmost. For "18", index 0 gives 2-0+1=3,
        // which is odd, so 1 doubles to 2, while 8 stays as it is; the sum is 10, so the value
        // passes.
        if ((digitStr.length - index + 1) % 2 != 0) {
          // Subtracting 9 equals adding the two digits of the doubled value, e.g. 7 doubles to 14,
          // and 14-9 gives 5.
          if (n >= 5) (n * 2 - 9) else (n * 2)
        } else {
          n
        }
      }
      .sum() % 10 == 0
  }

@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.yearMonth(
  formatter: DateTimeFormatter
) =
  addConstraint(message = "not a year month") { value ->
    try {
      // Only DateTimeParseException is turned into a failed check; any other exception propagates.
      YearMonth.parse(value, formatter)
    } catch (e: DateTimeParseException) {
      null
    } != null
  }

@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.notExpired(
  formatter: DateTimeFormatter
) =
  addConstraint(message = "expired") { value ->
    // A value that does not parse is left to yearMonth; this rule fails only months already past.
    val month = try {
      YearMonth.parse(value, formatter)
    } catch (e: DateTimeParseException) {
      null
    }
    // The current month still passes because isBefore is strict; now() reads the system clock.
    month == null || !month.isBefore(YearMonth.now())
  }

@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.maxLength() =
  addConstraint("required not blank", 30.toString()) { value -> value.length <= 30 }

@Suppress("NOTHING_TO_INLINE")
inline fun ValidationSpec<String, *>.minLength(min: Int) =
  addConstraint(message = "required not blank") { value -> value.length >= min }
