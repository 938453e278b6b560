// Replacement for redmadrobot input-mask, written from this app's callers: a TextWatcher that
// formats an EditText by a Mask as the user types and reports the extracted value.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

open class MaskedTextChangedListener(
    format: String,
    private val field: EditText,
    private val valueListener: ValueListener? = null
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String)
    }

    private val mask = Mask(format)
    private var formatted = CaretString("", 0)
    private var deleting = false
    private var replacing = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        deleting = count > 0 && after == 0
    }

    /**
     * Fixed characters after the caret are added while typing, not while deleting, so a separator
     * can be deleted.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (replacing) return
        val result = mask.apply(CaretString(s.toString(), start + count), !deleting)
        formatted = result.formattedText
        valueListener?.onTextChanged(result.complete, result.extractedValue)
    }

    override fun afterTextChanged(edit: Editable) {
        if (replacing || edit.toString() == formatted.string) return
        replacing = true
        edit.replace(0, edit.length, formatted.string)
        replacing = false
        field.setSelection(formatted.caretPosition.coerceAtMost(field.length()))
    }

    /**
     * On focus the fixed characters before the first value character are shown, e.g. "+7 ".
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) return
        val text = field.text.toString()
        val result = mask.apply(CaretString(text, text.length), true)
        if (result.formattedText.string != text) {
            field.setText(result.formattedText.string)
            field.setSelection(result.formattedText.caretPosition)
        }
    }
}
