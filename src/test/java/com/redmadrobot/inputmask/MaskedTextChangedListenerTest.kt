/*
 * Drives MaskedTextChangedListener on a real EditText and also uses Mask directly. In the phone
 * mask the braced +7 is literal text that is kept in the extracted value, each 0 in brackets takes
 * one digit, and the spaces are only formatting.
 */
package com.redmadrobot.inputmask

import android.app.Application
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskedTextChangedListenerTest {

    @Test
    fun formatsTypedDigitsAndReportsTheExtractedValue() {
        val field = EditText(RuntimeEnvironment.getApplication())
        val values = mutableListOf<Pair<String, Boolean>>()
        val listener = MaskedTextChangedListener("{+7} [000] [000] [00] [00]", field,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                    values += extractedValue to maskFilled
                }
            })
        field.addTextChangedListener(listener)

        "9001".forEach { field.append(it.toString()) }
        assertEquals("+7 900 1", field.text.toString())
        // Four of the ten digit slots are filled, so maskFilled is false.
        assertEquals("+79001" to false, values.last())
        assertEquals(field.length(), field.selectionEnd)

        // Deleting does not add the separator back, so it can be deleted in turn.
        field.text.delete(field.length() - 1, field.length())
        assertEquals("+7 900 ", field.text.toString())
        field.text.delete(field.length() - 1, field.length())
        assertEquals("+7 900", field.text.toString())

        "12345678".forEach { field.append(it.toString()) }
        // Only ten digits fit after +7: 900 plus 1234567 fill them, and the typed 8 is dropped.
        assertEquals("+7 900 123 45 67", field.text.toString())
        assertEquals("+79001234567" to true, values.last())
    }

    @Test
    fun formatsAWholeTextAndDropsWhatDoesNotFit() {
        val phone = Mask("{+7} [000] [000] [00] [00]").apply(CaretString("+79001234567", 0), true)
        assertEquals("+7 900 123 45 67", phone.formattedText.string)

        val card = Mask("[0000] [0000] [0000] [0000]").apply(CaretString("1234-5678 9012 3456 789", 0), false)
        // The hyphen is skipped and the trailing 789 finds no slots, so sixteen digits remain; all
        // of them are extracted and the mask is complete.
        assertEquals("1234 5678 9012 3456", card.formattedText.string)
        assertEquals("1234567890123456", card.extractedValue)
        assertEquals(true, card.complete)

        val expiry = Mask("[00]/[00]").apply(CaretString("1", 1), true)
        // One of four digits gives an incomplete result whose extracted value is just that digit.
        assertEquals("1" to false, expiry.extractedValue to expiry.complete)
    }
}
