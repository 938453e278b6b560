/*
 * Sizes a screen title to its content with ContourLayout: a 48 dp tall text view, left- and
 * vertically-centred and inset 16 dp at the sides, on a top-rounded background.
 */
package ru.ralvodex.mozen.ui.withdrawal.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import splitties.dimensions.dip
import splitties.views.dsl.core.textView

/**
 * Title line of a screen, drawn on a background rounded at the top.
 */
@SuppressLint("ViewConstructor")
class ScreenTitle(context: Context) : ContourLayout(context) {

    private val titleView = textView {
        gravity = Gravity.START.or(Gravity.CENTER_VERTICAL)
        applyStyleOption4()
        setHeight(dip(48))
    }

    init {
        setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)

        titleView.layoutBy(
            x = matchParentWidth(16),
            y = topTo { YInt(parent.padding().top + 16.dip) }
        )

        // Height is the title's bottom plus 8 dp, so with the 48 dp title the block is 72 dp plus
        // the top padding.
        contourHeightOf { titleView.bottom() + 8.dip }
    }

    fun setText(text: CharSequence) {
        titleView.text = text
    }
}
