/*
 * Sets up numeric input on an EditText. installMask limits the keys and installs a
 * MaskedTextChangedListener as both text watcher and focus listener, forwarding its extracted
 * value and fill state. installMoneyWatcher allows digits plus separators and returns the attached
 * MoneyTextWatcher to the caller.
 */
package ru.ralvodex.mozen.ui.core.util

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money

fun EditText.installMask(
    mask: String,
    keyListener: DigitsKeyListener = DigitsKeyListener.getInstance("0123456789 "),
    valueCallback: (extracted: String, isFilled: Boolean) -> Unit
) {
    // Set before keyListener, because assigning inputType makes TextView install its own key
    // listener, which the next line then replaces.
    inputType = InputType.TYPE_CLASS_NUMBER
    this.keyListener = keyListener
    val valueListener = object : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
            valueCallback(extractedValue, maskFilled)
        }
    }
    val maskWatcher = MaskedTextChangedListener(mask, this, valueListener)
    addTextChangedListener(maskWatcher)
    onFocusChangeListener = maskWatcher
}

/**
 * Yields 0123456789 when digitsOnly is true, otherwise 0123456789 plus comma, dot and space.
 */
fun getDigitsForMask(digitsOnly: Boolean) = "0123456789" + if (!digitsOnly) ",. " else null.orEmpty()

fun EditText.installMoneyWatcher(
    currency: Currency,
    onMoneyChanged: (money: Money?) -> Unit
): MoneyTextWatcher {
    keyListener = DigitsKeyListener.getInstance(getDigitsForMask(false))
    val watcher = MoneyTextWatcher(this, currency, onMoneyChanged)
    addTextChangedListener(watcher)
    return watcher
}
