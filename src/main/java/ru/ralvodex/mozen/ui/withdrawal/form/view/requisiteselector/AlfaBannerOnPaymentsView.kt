/*
 * Builds a clickable promo card as a ContourLayout: a logo on the left, and to its right a
 * vertical stack of title, description, a label text and a "more" link, all drawn over an elevated
 * rounded background view. Taps on the background or the "more" text both go to the optional
 * onBannerClick callback, which the host sets to react. The init block places each child relative
 * to the one above it, then sets the layout's own height from the last text, so the card grows
 * with its content.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.airbnb.paris.extensions.style
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import splitties.dimensions.dip
import splitties.resources.drawable
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class AlfaBannerOnPaymentsView(ctx: Context) : ContourLayout(ctx) {

    //region Metrics


    companion object {
        private val NONE = 0
    }

    //endregion

    //region Callbacks

    var onBannerClick: (() -> Unit)? = null

    //endregion

    //region Views

    val logoView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.ic_alfa_logo_red)
    }

    val titleView = textView {
        text = "С Альфа-Банком выгоднее. Получите 1000 рублей за оформление карты"
        style(TextStyle.robotoBold12_12)
    }

    val descriptionView = textView {
        text =
            "Оформление карты займёт 40 секунд, а карта будет активирована моментально. Акция распространяется только на новых клиентов банка."
        style(TextStyle.robotoRegular10_10)
    }

    val eridView = textView {
        text =
            "erid=2SDnjcYgkgz"
        style(TextStyle.robotoLight10_14)
        setTertiaryTextColor()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    val moreView = textView {
        setText(R.string.alfa_banner_more)
        style(TextStyle.robotoMedium9_14)
        setTertiaryTextColor()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setOnClickListener { onBannerClick?.invoke() }
    }

    val backgroundView = view(::View) {
        background = context.drawable(R.drawable.bg_white_round_corners_20dp)
        // Elevation lifts the background's z, which is why every foreground child is raised above
        // it; without that the card would draw over them.
        elevation = context.dip(4F)
        setOnClickListener { onBannerClick?.invoke() }
    }

    //endregion

    //region Layout

    init {
        // Spans the full width and the full height computed by contourHeightOf, so it always
        // covers the whole text stack.
        backgroundView.layoutBy(
            x = matchParentWidth(),
            y = topTo { parent.top() }.bottomTo { parent.bottom() }
        )

        // A fixed 67 by 67 dp box, 12 dp from the left edge and centred vertically on the card.
        logoView
            .apply { raiseAboveBackground() }
            .layoutBy(
                x = leftTo { parent.left() + 12.xdip }.widthOf { 67.xdip },
                y = centerVerticallyTo { backgroundView.centerY() }.heightOf { 67.ydip }
            )

        // Text columns start 8 dp right of the logo (12 + 67 + 8 = 87 dp from the left) and end 18
        // dp before the right edge, so text wraps within that width.
        titleView
            .apply { raiseAboveBackground() }
            .layoutBy(
                x = leftTo { logoView.right() + 8.xdip }
                    .rightTo { parent.right() - 18.xdip },
                y = topTo { backgroundView.top() + 16.ydip }
            )

        descriptionView
            .apply { raiseAboveBackground() }
            .layoutBy(
                x = leftTo { logoView.right() + 8.xdip }
                    .rightTo { parent.right() - 18.xdip },
                y = topTo { titleView.bottom() + 8.ydip }
            )

        eridView
            .apply { raiseAboveBackground() }
            .layoutBy(
                x = leftTo { logoView.right() + 8.xdip }
                    .rightTo { parent.right() - 18.xdip },
                y = topTo { descriptionView.bottom() + 8.ydip }
            )

        moreView
            .apply { raiseAboveBackground() }
            .layoutBy(
                x = leftTo { logoView.right() + 8.xdip }
                    .rightTo { parent.right() - 18.xdip },
                y = topTo { eridView.bottom() + 10.ydip }
            )

        // Taking the bottom of moreView plus 8 dp means a longer description pushes the card
        // taller: 16 dp top inset, then the text heights, gaps of 8, 8 and 10 dp, and 8 dp below.
        contourHeightOf {
            moreView.bottom() + 8.ydip
        }
    }

    // Keeps the content drawn over the elevated background card
    private fun View.raiseAboveBackground() {
        // Reads the background's z when called from init, after its elevation was set, so a later
        // elevation change would leave children at the old level.
        z = backgroundView.z + 1F
    }

    //endregion
}
