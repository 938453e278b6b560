/*
 * Builds a SpecValidator for a two-field Card and checks which messages each field gets. number
 * runs both validators in declared order under the replaced messages, and holder is checked only
 * when number is non-null.
 */
package com.github.brarotia.meowform

import com.github.brarotia.meowform.validation.core.SpecValidator
import com.github.brarotia.meowform.validation.core.ValidationResult
import com.github.brarotia.meowform.validation.core.ValidationSpec
import com.github.brarotia.meowform.validation.locale.EnglishErrorMessages
import com.github.brarotia.meowform.validation.validator.cardNumber
import com.github.brarotia.meowform.validation.validator.minLength
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationSpecTest {

    data class Card(val number: String?, val holder: String?)

    private fun validator(): SpecValidator<Card> {
        val spec = ValidationSpec<Card, EnglishErrorMessages>(EnglishErrorMessages.INSTANCE)
        spec.addPropertyValidator(Card::number) {
            replaceErrorMessage(minLength(16), "too short")
            replaceErrorMessage(cardNumber(), "bad checksum")
        }
        spec.validateIf(Card::holder, { it.number != null }) { }
        return SpecValidator(spec.constraints, spec.validators)
    }

    @Test
    fun reportsConstraintsPerFieldAndRequiredFields() {
        assertTrue(validator()(Card("4111 1111 1111 1111", "IVAN")) is ValidationResult.Valid)
        // Only the last digit differs from the valid number, so the length passes and only the
        // checksum fails; the null holder is reported as required because number is set.
        val invalid = validator()(Card("4111 1111 1111 1112", null))
        assertEquals(listOf("bad checksum"), invalid.getErrorsFor(Card::number))
        assertEquals(listOf("required field"), invalid.getErrorsFor(Card::holder))
        assertEquals(listOf("too short", "bad checksum"), validator()(Card("12", "IVAN")).getErrorsFor(Card::number))
        // With a null number neither number message appears and the holder condition is false, so
        // the whole card is Valid.
        assertTrue(validator()(Card(null, null)) is ValidationResult.Valid)
    }
}
