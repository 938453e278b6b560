/*
 * Lays out one FAQ row in code: a 40dp icon on the left and, beside it, a column with the title
 * above the description. The setters are what the FaqModel_ binding calls. setOnClick both
 * installs the listener and keeps isClickable in line with whether a callback exists.
 */
package ru.ralvodex.mozen.support.faq.screen.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.padding

/**
 * One FAQ row, written from FaqModel_ (the setters it binds): an icon, the question and its short
 * answer; a click on the row runs [setOnClick]'s callback.
 */
class Faq(context: Context) : LinearLayout(context) {

    private val icon = imageView()
    private val title = textView {
        applyStyleOption9()
        setPrimaryTextColor()
    }
    private val description = textView {
        applyStyleOption7()
        setSecondaryTextColor()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        padding = dip(16)
        // The text column has width 0 and weight 1, so it takes the space left after the icon and
        // its 16dp end margin.
        addView(icon, lParams(dip(40), dip(40)) { marginEnd = dip(16) })
        addView(verticalLayout {
            addView(title)
            addView(description)
        }, lParams(0, LayoutParams.WRAP_CONTENT, weight = 1f))
    }

    fun setIcon(@DrawableRes iconRes: Int) = icon.setImageResource(iconRes)

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setDescription(text: CharSequence?) {
        description.text = text
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        // A null callback clears the listener; otherwise the callback is wrapped to drop the View
        // argument.
        setOnClickListener(onClick?.let { { _ -> it() } })
        // This must come after the listener, because setOnClickListener makes the view clickable;
        // it sets clickable back to false when onClick is null.
        isClickable = onClick != null
    }
}
