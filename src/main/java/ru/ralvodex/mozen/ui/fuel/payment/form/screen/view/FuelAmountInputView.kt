/*
 * Provides a paired input where the user types either a sum in roubles or a volume in liters, and
 * each entry is converted into the other using gasPrice. Each EditText carries a MoneyTextWatcher
 * whose callback stores the parsed value, converts it into the opposite field, notifies that
 * field's listener and restyles. The opposite field is written through setRoublesSafe or
 * setLitersSafe, which switch off that field's watcher during the write so the conversion does not
 * bounce back. updateStyles recomputes every color from focus, blank text and the two error
 * messages after each change, and the width is split into halves that each report clicks to
 * clickListener.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import com.squareup.contour.ContourLayout
import com.squareup.contour.SizeMode
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.base.ui.core.util.setMaxLength
import ru.ralvodex.base.ui.core.util.setTextIfChanged
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.style.applyCaptionStyle
import ru.ralvodex.mozen.ui.core.style.applyInputStyle
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.MoneyTextWatcher
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.getDigitsForMask
import ru.ralvodex.mozen.ui.core.util.installMoneyWatcher
import splitties.views.dsl.core.editText
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Suppressed because the only constructor takes a Context, so the view is built in code rather
 * than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class FuelAmountInputView(context: Context): ContourLayout(context) {

    companion object {

        /**
         * Generated once per process, so every instance gives its inputs the same ids.
         */
        private val roublesInputId = View.generateViewId()
        private val litersInputId = View.generateViewId()

        /**
         * Roubles are the liters value times the price value, e.g. 10 liters at a price of 50 give
         * 500; a null amount clears the roubles field.
         */
        private fun convertLitersToRoubles(view: FuelAmountInputView, money: Money?) {
            val convertedValue = money?.value?.multiply(view.gasPrice.value.toDouble())
            if (convertedValue == null) {
                view.setRoublesSafe(null)
            } else {
                view.setRoublesSafe(Money(convertedValue, Currency.RUB))
            }
        }

        /**
         * Liters are the roubles value divided by the price value, e.g. 500 roubles at a price of
         * 50 give 10.
         */
        private fun convertRoublesToLiters(view: FuelAmountInputView, money: Money?) {
            val convertedValue = money?.value?.divide(view.gasPrice.value.toDouble())
            view.setLitersSafe(convertedValue?.let { Money(it, Currency.LITER) })
        }

    }

    /**
     * Equality and hash depend only on colorRes, so two styles with the same color compare equal.
     */
    private class TextStyle(val colorRes: Int) {
        companion object {
            val SECONDARY = TextStyle(colorRes = R.color.text_secondary)
            val PRIMARY = TextStyle(colorRes = R.color.text_primary)
        }
        override fun toString(): String = "TextStyle(color=$colorRes)"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextStyle) return false
            return (this.colorRes == other.colorRes)
        }
        override fun hashCode(): Int = colorRes
    }

    private val roublesLabel = textView {
        text = "Сумма"
        applyCaptionStyle()
        setSecondaryTextColor()
    }

    /**
     * Assigned while roublesInput is being built; setRoublesSafe reads it, so it must be set
     * before any conversion writes to roubles.
     */
    lateinit var roublesWatcher: MoneyTextWatcher
    private val roublesInput = editText {
        id = roublesInputId
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        background = null
        hint = "0"
        setMaxLength(9)
        isSingleLine = true
        applyInputStyle()
        // Stores into roublesValue directly rather than through roubles, so the text the user is
        // typing is not rewritten.
        roublesWatcher = this.installMoneyWatcher(Currency.RUB) { money ->
            roublesValue = money
            convertRoublesToLiters(this@FuelAmountInputView, money)
            roublesChangeListener?.invoke(money)
            updateStyles()
        }
        // Focus changes alter the divider and both fields' colors, so everything is restyled.
        setOnFocusChangeListener { _, _ -> updateStyles() }
    }
    private val roublesCurrencyLabel = textView {
        text = Currency.RUB.symbol
        applyInputStyle()
    }
    /**
     * Spans the left half at full height and forwards taps to clickListener.
     */
    private val roublesClickArea = view(::View) {
        setOnClickListener { clickListener?.invoke() }
    }
    private val litersLabel = textView {
        text = "Литры"
        applyCaptionStyle()
        setSecondaryTextColor()
    }
    lateinit var litersWatcher: MoneyTextWatcher
    private val litersInput = editText {
        id = litersInputId
        // The liters field is right-aligned, unlike the left-aligned roubles field.
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        background = null
        hint = "0"
        setMaxLength(9)
        isSingleLine = true
        applyInputStyle()
        litersWatcher = this.installMoneyWatcher(Currency.LITER) { money ->
            litersValue = money
            convertLitersToRoubles(this@FuelAmountInputView, money)
            litersChangeListener?.invoke(money)
            updateStyles()

        }
        setOnFocusChangeListener { _, _ -> updateStyles() }
    }
    private val litersCurrencyLabel = textView {
        text = Currency.LITER.symbol
        applyInputStyle()
    }
    private val litersClickArea = view(::View) {
        setOnClickListener { clickListener?.invoke() }
    }
    private val divider = view(::View) {
        setBackgroundResource(R.color.ui_technical)
    }
    private val errorView = textView {
        applyCaptionStyle()
        setTextColor(context.getColor(R.color.accent_attention))
        visibility = View.GONE
    }

    var clickListener: (() -> Unit)? = null
    var roublesErrorMessage: String? = null
        set(value) {
            field = value
            // Both error setters write the same errorView, so the last one set is shown; clearing
            // one shows the other if it is still non-null.
            errorView.text = value ?: litersErrorMessage
            updateStyles()
        }
    var litersErrorMessage: String? = null
        set(value) {
            field = value
            errorView.text = value ?: roublesErrorMessage
            updateStyles()
        }


    /**
     * Changing the price keeps roubles fixed and recomputes liters from them through
     * setLitersSafe; with no roubles value the liters field is cleared.
     */
    var gasPrice: Money = Money(0L, Currency.RUB)
        set(value) {
            field = value
            setLitersSafe(roublesValue?.value?.divide(value.value.toDouble())?.let { Money(it, Currency.LITER) })
        }

    private var roublesValue: Money? = null

    /**
     * The equality check skips redundant writes; a value is shown with formatMoney without its
     * currency symbol, and null shows an empty field.
     */
    var roubles: Money?
        get() = roublesValue
        set(value) {
            if (roublesValue == value) return
            roublesValue = value
            roublesInput.setTextIfChanged(value?.formatMoney(withCurrency = false)?.toString() ?: "")
            updateStyles()
        }

    private var litersValue: Money? = null

    var liters: Money?
        get() = litersValue
        set(value) {
            if (litersValue == value) return
            litersValue = value
            litersInput.setTextIfChanged(value?.formatMoney(withCurrency = false)?.toString() ?: "")
            updateStyles()
        }

    var roublesChangeListener: ((Money?) -> Unit)? = null

    /**
     * Hint, entered text and currency symbol all take the same color.
     */
    private fun setRoublesStyle(style: TextStyle) {
        val hintColor = context.getColorCompat(style.colorRes)
        roublesInput.apply {
            setHintTextColor(hintColor)
            setTextColor(context.getColor(style.colorRes))
        }
        roublesCurrencyLabel.apply {
            setTextColor(context.getColor(style.colorRes))
        }
    }

    // Updates the value while the watcher is off so the text change does not convert back
    private fun setRoublesSafe(money: Money?) {
        roublesWatcher.enabled = false
        roubles = money
        // The listener is fired here because the disabled watcher will not fire it for this write.
        roublesChangeListener?.invoke(money)
        roublesWatcher.enabled = true
    }

    var litersChangeListener: ((Money?) -> Unit)? = null

    private fun setLitersStyle(style: TextStyle) {
        val hintColor = context.getColorCompat(style.colorRes)
        litersInput.apply {
            setHintTextColor(hintColor)
            setTextColor(context.getColor(style.colorRes))
        }
        litersCurrencyLabel.apply {
            setTextColor(context.getColor(style.colorRes))
        }
    }

    // Updates the value while the watcher is off so the text change does not convert back
    private fun setLitersSafe(money: Money?) {
        litersWatcher.enabled = false
        liters = money
        litersChangeListener?.invoke(money)
        litersWatcher.enabled = true
    }

    /**
     * Only the roubles field's key listener changes; getDigitsForMask chooses the characters it
     * accepts.
     */
    var numbersOnly: Boolean = false
        set(value) {
            field = value
            roublesInput.keyListener = DigitsKeyListener.getInstance(getDigitsForMask(value))
            updateStyles()
        }

    /**
     * Constraints for each child in order: labels at the top, inputs just under them, a shared
     * divider and then the error text.
     */
    init {
        roublesLabel.layoutBy(
                x = leftTo { parent.left() },
                y = topTo { parent.top() }
        )
        roublesInput.layoutBy(
                x = leftTo { parent.left() },
                y = topTo { roublesLabel.bottom() - 4.ydip }
        )
        roublesCurrencyLabel.layoutBy(
                x = leftTo { roublesInput.right() + 4.xdip },
                y = bottomTo { roublesInput.bottom() - 10.ydip }
        )
        // Each click area covers one half of the view across its full height.
        roublesClickArea.layoutBy(
                x = leftTo { parent.left() }.rightTo { parent.width() / 2 },
                y = topTo { parent.top() }.bottomTo { parent.bottom() }
        )
        litersLabel.layoutBy(
                x = rightTo { parent.right() },
                y = topTo { parent.top() }
        )
        // The liters input starts exactly at the middle and stops 20dp short of the right edge,
        // leaving room for its symbol.
        litersInput.layoutBy(
                x = rightTo { parent.right() - 20.xdip }.leftTo(SizeMode.Exact) { parent.width() / 2 },
                y = topTo { litersLabel.bottom() - 4.ydip }
        )
        litersCurrencyLabel.layoutBy(
                x = leftTo { litersInput.right() + 4.xdip },
                y = bottomTo { litersInput.bottom() - 12.ydip }
        )
        litersClickArea.layoutBy(
                x = leftTo { parent.width() / 2 }.rightTo { parent.right() },
                y = topTo { parent.top() }.bottomTo { parent.bottom() }
        )
        // The divider is 1dp high and sits 4dp above the bottom of the roubles input.
        divider.layoutBy(
                x = leftTo { parent.left() }.rightTo { parent.right() },
                y = topTo { roublesInput.bottom() - 4.ydip }.heightOf { 1.ydip }
        )
        errorView.layoutBy(
                x = leftTo { divider.left() }.rightTo { divider.right() },
                y = topTo { divider.bottom() + 4.ydip }
        )
        // The view's height ends 8dp below the error text.
        contourHeightOf { errorView.bottom() + 8.ydip }
        // Applies the resting colors before either field has focus.
        updateStyles()
    }

    /**
     * For example, an empty form with no focus shows roubles in primary and liters in secondary,
     * and once liters gains focus the roubles field turns secondary.
     */
    fun updateStyles() {
        // The divider turns accent while either field is focused; the error checks below may
        // override it.
        val defaultDividerColor = if (roublesInput.isFocused || litersInput.isFocused) R.color.accent else R.color.ui_technical
        divider.setBackgroundResource(defaultDividerColor)
        if (roublesInput.isFocused) {
            setRoublesStyle(TextStyle.PRIMARY)
        } else {
            // The comparison with false is true both when the text is null and when it is blank,
            // so an empty roubles field stays primary unless liters is focused.
            setRoublesStyle(if (roublesInput.text?.isBlank() != false && !litersInput.isFocused) TextStyle.PRIMARY else TextStyle.SECONDARY)
        }
        // The liters field is primary only while it has focus.
        setLitersStyle(if (litersInput.isFocused) TextStyle.PRIMARY else TextStyle.SECONDARY)
        // Error colors are applied after the focus colors, so an error always wins the divider
        // color.
        if (roublesErrorMessage != null) {
            divider.setBackgroundResource(R.color.accent_attention)
            roublesLabel.setTextColor(roublesLabel.context.getColor(R.color.accent_attention))
        } else {
            roublesLabel.setTextColor(roublesLabel.context.getColor(R.color.text_secondary))
        }
        if (litersErrorMessage != null) {
            divider.setBackgroundResource(R.color.accent_attention)
            litersLabel.setTextColor(litersLabel.context.getColor(R.color.accent_attention))
        } else {
            litersLabel.setTextColor(litersLabel.context.getColor(R.color.text_secondary))
        }
        // The error text is visible while at least one message is set.
        errorView.visibility = if (litersErrorMessage != null || roublesErrorMessage != null) View.VISIBLE else View.GONE
    }


}
