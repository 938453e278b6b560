/*
 * A vertical LinearLayout with a 32dp square icon above a caption inside 16dp padding on a rounded
 * dark background, contents aligned to the start. The two setters only swap the image resource and
 * the text, so one card can be reused for any action.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyButtonLabelStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

/** A balance action card (icon above a two-line caption), e.g. "Пополнить баланс" and "Заправить машину". */
class Card(context: Context) : LinearLayout(context) {

    private val icon = imageView()
    private val caption = textView {
        applyButtonLabelStyle()
        setPrimaryInverseTextColor()
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.START
        setPadding(dip(16), dip(16), dip(16), dip(16))
        setBackgroundResource(R.drawable.bg_on_surface_dark_secondary_rounded_8dp)
        addView(icon, LayoutParams(dip(32), dip(32)))
        // The 8dp top margin is the only gap between the icon and the caption.
        addView(caption, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(8) })
    }

    fun setIcon(@DrawableRes iconRes: Int) = icon.setImageResource(iconRes)

    fun setCaption(text: CharSequence) {
        caption.text = text
    }
}
