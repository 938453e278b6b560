/*
 * Builds a flat, rounded card with an icon beside a white two-line caption, placed by a
 * ContourLayout that takes its height from the caption. After construction, callers fill the card
 * through setCaption, setIcon and setOnClick.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption11
import splitties.dimensions.dip
import splitties.resources.colorSL
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class ServiceCard(context: Context) : MaterialCardView(context, null, 0) {
    private val icon: ImageView
    private val caption: TextView

    init {
        caption = textView {
            applyStyleOption11()
            // Two fixed lines keep every card the same height, because the layout height is the
            // caption bottom plus 12 dp whether the text uses one line or two.
            setLines(2)
            setTextColor(context.getColorCompat(R.color.white))
        }

        icon = imageView()

        view(::ContourLayout) {
            // Centring the icon on the caption's middle keeps it level with the text block rather
            // than with the card edge.
            icon.layoutBy(
                leftTo { parent.left() + 12.xdip },
                centerVerticallyTo { caption.centerY() }
            )
            caption.layoutBy(
                leftTo { icon.right() + 12.xdip }.rightTo { parent.right() - 12.xdip },
                topTo { parent.top() + 12.ydip }
            )
            contourHeightOf { caption.bottom() + 12.ydip }
        }.also {
            backgroundTintList = colorSL(R.color.on_surface_dark_primary)
            elevation = dip(0f)
            radius = dip(16f)
            // The contour layout fills the card's width less 4 dp on each side and wraps its
            // height.
            addView(it, lParams(matchParent, wrapContent) {
                leftMargin = dip(4)
                rightMargin = leftMargin
            })
        }
    }

    fun setCaption(text: CharSequence?) {
        caption.text = text
    }

    fun setIcon(drawableResId: Int) {
        icon.setImageResource(drawableResId)
    }

    fun setOnClick(action: ((View) -> Unit)?) {
        // Null clears the listener; otherwise the lambda becomes the card's OnClickListener.
        setOnClickListener(action?.let { View.OnClickListener(it) })
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
