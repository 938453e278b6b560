/*
 * Helpers that add a length limit to an EditText and replace its text without needless resets.
 */
package ru.ralvodex.base.ui.core.util

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(maxLength: Int) {
    // Keeps the existing filters, so a second call adds another limit and the smaller one applies.
    this.filters = arrayOf(*this.filters, InputFilter.LengthFilter(maxLength))
}

fun EditText.setTextIfChanged(text: String) {
    // Skipping equal text leaves the cursor and text watchers untouched.
    if (text != this@setTextIfChanged.text.toString()) {
        setText(text)
        setSelection(length())
    }
}
