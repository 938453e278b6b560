// Replacement for redmadrobot input-mask, written from this app's callers: formats a text by a
// mask such as "{+7} [000] [000] [00] [00]" or "[0000] [0000] [0000] [0000]".
// In the format, [..] holds value characters (0 a required digit, 9 an optional one), {..} holds
// fixed characters that belong to the value, and any other character is a separator that is only
// shown. Value and {..} characters make up the extracted value.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

class Mask(format: String) {

    class Result(val formattedText: CaretString, val extractedValue: String, val complete: Boolean)

    private sealed class Slot {
        class Digit(val required: Boolean) : Slot()
        class Fixed(val char: Char, val extracted: Boolean) : Slot()
    }

    private val slots: List<Slot> = parse(format)
    private val requiredCount = slots.count { it is Slot.Digit && it.required }

    /**
     * Input characters are matched to the slots in turn: a digit slot takes the next digit (other
     * characters before it are dropped), a fixed slot is shown and takes the next input character
     * only when it is that same character. Formatting stops where the input ends; with
     * [autocomplete] the fixed characters that follow are shown too. Input beyond the mask is
     * dropped.
     */
    fun apply(text: CaretString, autocomplete: Boolean): Result {
        val input = text.string
        val out = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var caret = -1
        var requiredFilled = 0
        for (slot in slots) {
            if (slot is Slot.Digit) {
                if (caret < 0 && i >= text.caretPosition) caret = out.length
                while (i < input.length && !input[i].isDigit()) i++
                if (i == input.length) break
                out.append(input[i])
                extracted.append(input[i])
                if (slot.required) requiredFilled++
                i++
            } else if (slot is Slot.Fixed) {
                if (i == input.length && !autocomplete) break
                out.append(slot.char)
                if (slot.extracted) extracted.append(slot.char)
                if (i < input.length && input[i] == slot.char) i++
            }
        }
        if (caret < 0) caret = out.length
        return Result(CaretString(out.toString(), caret), extracted.toString(), requiredFilled == requiredCount)
    }

    private companion object {
        fun parse(format: String): List<Slot> {
            val slots = mutableListOf<Slot>()
            var block: Char? = null
            for (c in format) {
                when {
                    block == null && (c == '[' || c == '{') -> block = c
                    block != null && (c == ']' || c == '}') -> block = null
                    block == '[' && (c == '0' || c == '9') -> slots += Slot.Digit(required = c == '0')
                    block == '[' -> throw IllegalArgumentException("Unsupported mask character '$c' in $format")
                    else -> slots += Slot.Fixed(c, extracted = block == '{')
                }
            }
            require(block == null) { "Unclosed block in mask $format" }
            return slots
        }
    }
}
