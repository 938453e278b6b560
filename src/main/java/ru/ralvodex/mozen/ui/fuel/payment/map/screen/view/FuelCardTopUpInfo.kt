/*
 * A white callout card that shows an icon, a title, a subtitle and a top-up action label, with a
 * close button in its top-right corner and a small rotated square forming a pointer at its top
 * centre. Every child is created and positioned in init, each placed relative to the background or
 * to its neighbours. The container's height comes from the bottom of the label, so the text stack
 * sets the card's size. The views are public vals so callers can fill in content and attach
 * behaviour.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyButtonTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelCardTopUpInfo(context: Context) : ContourLayout(context) {

    val iconImage: ImageView
    val closeIcon: ImageView
    val titleText: TextView
    val subtitleText: TextView
    val topUpButtonLabel: TextView
    val buttonBackground: View

    init {
        iconImage = imageView {
            elevation = dip(4f)
        }

        closeIcon = imageView {
            elevation = dip(4f)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.ic_close_24dp)
            imageTintList = this.context.getColorStateListCompat(R.color.ui_technical)
            // A borderless ripple gives touch feedback without drawing a box behind the icon.
            setSelectableBackgroundBorderless()
        }

        titleText = textView {
            elevation = dip(4f)
            applyTitleTextStyle()
            setPrimaryTextColor()
        }

        subtitleText = textView {
            elevation = dip(4f)
            applyBodyTextStyle()
            setPrimaryTextColor()
        }
        topUpButtonLabel = textView {
            text = "Пополнить счет"
            elevation = dip(4f)
            applyButtonTextStyle()
            setAccentTextColor()
        }

        buttonBackground = view(::View) {
            elevation = dip(4f)
            setBackgroundResource(R.drawable.bg_white_button_16dp)
        }

        // Square rotated by 45 degrees, centered at the top edge
        val whiteSquare = view(::View) {
            rotation = 45.toFloat()
            elevation = dip(4f)
            setBackgroundResource(R.color.white)
        }
        whiteSquare.layoutBy(
            x = centerHorizontallyTo { parent.centerX() }.widthOf { 14.xdip },
            y = topTo { parent.top() }.heightOf { 18.ydip }
        )

        // The background spans the full width, and its bottom is pinned to the parent's bottom, so
        // it stretches to whatever height contourHeightOf computes.
        buttonBackground.layoutBy(
            x = parentWidth(),
            y = topTo { parent.top() + 8.ydip }
                .bottomTo { parent.bottom() }
        )

        iconImage.layoutBy(
            x = leftTo { parent.left() + 12.xdip },
            y = topTo { buttonBackground.top() + 12.ydip }
        )

        // The title, subtitle and label all share this span, from 8 dp right of the icon to 8 dp
        // left of the close button, so text never runs under the 48 dp close target.
        titleText.layoutBy(
            x = leftTo { iconImage.right() + 8.xdip }.rightTo { closeIcon.left() - 8.xdip },
            y = topTo { buttonBackground.top() + 12.ydip }
        )

        subtitleText.layoutBy(
            x = leftTo { iconImage.right() + 8.xdip }.rightTo { closeIcon.left() - 8.xdip },
            y = topTo { titleText.bottom() }
        )

        topUpButtonLabel.layoutBy(
            x = leftTo { iconImage.right() + 8.xdip }.rightTo { closeIcon.left() - 8.xdip },
            y = topTo { subtitleText.bottom() }
        )

        // This is a 48 dp touch target, aligned with the background's top-right corner rather than
        // the parent's top.
        closeIcon.layoutBy(
            x = rightTo { parent.right() }.widthOf { 48.xdip },
            y = topTo { buttonBackground.top() }.heightOf { 48.ydip }
        )

        // This height mirrors the 12 dp top inset. For example, if the label ends at 80, the card
        // is 92 tall and the background covers 8 to 92.
        contourHeightOf { topUpButtonLabel.bottom() + 12.ydip }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
