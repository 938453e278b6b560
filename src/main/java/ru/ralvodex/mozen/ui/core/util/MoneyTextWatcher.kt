/*
 * Normalises what the user types into an EditText to a dot-decimal amount with at most one dot and
 * two fraction digits, and turns it into Money in the fixed currency. It writes the formatted
 * amount back with the cursor kept at its distance from the end. It reports the Money through the
 * callback, or null for blank input or a lone dot.
 */
package ru.ralvodex.mozen.ui.core.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.money.MoneyValueFactory

class MoneyTextWatcher(
  private val editText: EditText,
  private val currency: Currency,
  private val onMoneyChanged: (Money?) -> Unit
) : TextWatcher {

  /**
   * While false, every edit is ignored: no reformatting and no callback.
   */
  var enabled = true

  override fun afterTextChanged(value: Editable) {
    if (!enabled) return
    val viewText = value.toString()
      .filterNot(Char::isWhitespace) // remove all whitespaces
      .replace(",", ".")
      .let {
        // Keeps only the first dot, so "12.3.45" becomes "12.345".
        var containedDelimiters = 0
        var i = 0
        while (i < it.length) {
          if (it[i].toString() == ".") containedDelimiters++
          i++
        }
        if (containedDelimiters > 1) {
          val result = StringBuilder()
          var containedDelim2 = 0
          i = 0
          while (i < it.length) {
            val char = it[i]
            if (char.toString() != ".") {
              result.append(char)
            } else if (containedDelim2 == 0) {
              result.append(char)
              containedDelim2++
            }
            i++
          }
          result.toString()
        } else {
          it
        }
      }
      .let {
        // Cuts the fraction to two digits, so "12.345" becomes "12.34"; "12." stays "12." because
        // split yields an empty fraction.
        if (it.contains(".")) {
          val beforeDotString = it.split(".")[0]
          val afterDotString = it.split(".")[1].take(2)
          "$beforeDotString.$afterDotString"
        } else {
          it
        }
      }
    if (viewText.isNotBlank() && viewText != ".") {
      val money = Money(MoneyValueFactory.fromBigDecimal(viewText.toBigDecimal()), currency)
      // The fraction is kept (unpadded) only while the input holds a dot, so a bare integer is
      // formatted without a fraction part.
      val convertedToString =
        money.formatMoney(
          withCurrency = false,
          trimZeroFraction = !viewText.contains("."),
          padFraction = false
        )
          .toString()

      val currentText = editText.text.toString()
      // setText below fires this watcher again; that pass stops here once the text already matches
      // its formatted form.
      if (currentText != convertedToString) {
        if (currentText.isEmpty()) {
          editText.append(convertedToString)
        } else {
          val cursorPosition = editText.selectionStart
          // When the new text has whitespace at the cursor index, one more character is counted
          // from the end, so the cursor lands one position further left, before that space.
          val cursorShouldBeBefore = convertedToString.lastIndex < cursorPosition ||
            !convertedToString[cursorPosition].isWhitespace()
          val diffLength = if (cursorShouldBeBefore) {
            editText.length() - cursorPosition
          } else {
            editText.length() - cursorPosition + 1
          }
          editText.setText(convertedToString)
          val newCursor = editText.length() - diffLength
          editText.setSelection(if (newCursor < 0) 0 else newCursor)
        }
      }
      onMoneyChanged.invoke(money)
    } else {
      onMoneyChanged.invoke(null)
    }
  }

  override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

  override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
}
