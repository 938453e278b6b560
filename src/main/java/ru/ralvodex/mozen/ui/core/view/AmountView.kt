/*
 * Shows a Money amount followed by its currency symbol, and can style the fraction separately from
 * the integer part. The styling fields are first read from theme attributes at construction and
 * may be changed afterwards. A change takes effect only on the next setMoneyValue call, which
 * rebuilds the whole text as a spannable.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.graphics.Color
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.R
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.balanceview.RegularFontTextAppearanceSpan

class AmountView(context: Context) : AppCompatTextView(context, null, 0) {

    /**
     * A text appearance resource for the fraction part; 0 means no appearance span is added.
     */
    var pennyTextAppearance: Int = 0
    /**
     * A colour for the fraction part; 0 (transparent) means no colour span is added.
     */
    @ColorInt var pennyTextColor: Int = 0
    /**
     * When true, positive amounts get a leading "+".
     */
    var includeSign: Boolean = false

    init {
        // With no AttributeSet and no default style, these values come only from the theme. The
        // indices below are positions within R.styleable.AmountView.
        val attrs = context.obtainStyledAttributes(
            /* set = */ null,
            /* attrs = */ R.styleable.AmountView,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0
        )
        pennyTextAppearance = attrs.getResourceId(1, 0)
        pennyTextColor = attrs.getColor(2, 0)
        includeSign = attrs.getBoolean(0, false)
        attrs.recycle()
    }

    fun setMoneyValue(money: Money) {
        val pennyAppearance = if (pennyTextAppearance != 0) {
            RegularFontTextAppearanceSpan(context, pennyTextAppearance)
        } else null
        val pennyColor = pennyTextColor
        val includeSign = includeSign

        val string = StringBuilder(money.formatMoney(withCurrency = false, trimZeroFraction = false).toString())
            .append(" ").append(money.currency.symbol).toString()
            .let { if (money.value < Money.ZERO) it.replaceFirst("-", "\u2212") else it }
        // The fraction starts at the first comma, and the spans run to the end of the string, so
        // the currency symbol is styled too. In "12,50 $" the comma is at index 2, and ",50 $"
        // gets the spans. An index of -1 (no comma) or 0 skips styling.
        val pennySeparatorIndex = string.indexOf(',')
        val pennySpannable = SpannableString(string).apply {
            if (pennySeparatorIndex >= 1) {
                pennyAppearance?.let { appearance ->
                    setSpan(appearance, pennySeparatorIndex, length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (pennyColor != Color.TRANSPARENT) {
                    setSpan(
                        ForegroundColorSpan(pennyColor),
                        pennySeparatorIndex,
                        length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }
        val sb = SpannableStringBuilder()
        // Negative amounts already carry the minus sign, so only the plus needs adding here.
        if (includeSign && money.isPositive) {
            sb.append("+")
        }
        sb.append(pennySpannable)
        this.text = sb
    }
}
