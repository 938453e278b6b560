/*
 * Builds a tappable selector card with Contour, laid out in code: a full-size elevated card sits
 * behind an icon, a title, two stacked text rows and a chevron. Every child except the card and
 * the note is lifted above the card by raiseAboveCard. Callers fill the public views, or use
 * setIconAndTitle and setIndividual, and get card taps through onSelectedClick.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.matchParentHeight
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import splitties.dimensions.dp
import splitties.resources.drawable
import splitties.resources.styledColorSL
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class BankSelectorView(ctx: Context) : ContourLayout(ctx) {

    private val headerLabel: TextView
    val iconView: ImageView
    val titleView: TextView
    val individualNoteView: TextView
    val subtitleView: TextView
    val placeholderView: TextView
    val chevronView: ImageView
    private val cardView: View

    /**
     * Called on each tap of the card; while it is null, taps do nothing.
     */
    var onSelectedClick: (() -> Unit)? = null

    init {
        headerLabel = textView {
            applyCaptionTextStyle()
            setSecondaryTextColor()
            text = "Куда вывести"
        }

        iconView = imageView {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        titleView = textView {
            applyBodyTextStyle()
            setPrimaryTextColor()
            setSingleLine()
            gravity = Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
        }

        individualNoteView = textView {
            applyCaptionTextStyle()
            setSecondaryTextColor()
            text = "Вы работаете в этом парке в качестве ИП, поэтому вывод средств возможен только на расчетный счет ИП начинающийся с 40802"
        }

        subtitleView = textView {
            applyBodyTextStyle()
            setPrimaryTextColor()
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            // INVISIBLE hides the text but keeps the view's size, and the layout's total height is
            // measured from this row and the placeholder below it.
            visibility = View.INVISIBLE
        }

        placeholderView = textView {
            applyCaptionTextStyle()
            setSecondaryTextColor()
            text = "123"
            visibility = View.INVISIBLE
        }

        chevronView = imageView {
            setImageResource(R.drawable.ic_chevron_down_24dp)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageTintList = styledColorSL(R.attr.colorSecondary)
        }

        // The card must be assigned before any raiseAboveCard call, because that method reads
        // cardView.z.
        cardView = view(::View) {
            background = drawable(R.drawable.bg_white_round_corners_8dp)
            // Elevation raises the card's z, so siblings with default z would be drawn under it
            // unless raiseAboveCard lifts them.
            elevation = dp(4)
            setOnClickListener { onSelectedClick?.invoke() }
        }

        individualNoteView.layoutBy(
            x = leftTo { parent.left() }.rightTo { parent.right() - 16.xdip },
            y = topTo { parent.top() }
        )

        // The card fills the whole layout, so a tap anywhere outside the raised children reaches
        // its click listener.
        cardView.layoutBy(
            x = matchParentWidth(),
            y = topTo { parent.top() }.bottomTo { parent.bottom() }
        )

        raiseAboveCard(iconView)
        // Centred on the card's middle rather than the top, so the 28dp icon stays vertically
        // centred for any content height.
        iconView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }.widthOf { 28.xdip },
            y = centerVerticallyTo { cardView.centerY() }.heightOf { 28.ydip }
        )

        raiseAboveCard(subtitleView)
        subtitleView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = topTo { parent.top() + 8.ydip }
        )

        raiseAboveCard(placeholderView)
        placeholderView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = topTo { subtitleView.bottom() }
        )

        raiseAboveCard(titleView)
        // The title spans the full height and uses CENTER_VERTICAL gravity, so it sits in the
        // middle while the subtitle and placeholder rows occupy the same horizontal band.
        titleView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = matchParentHeight()
        )

        raiseAboveCard(chevronView)
        chevronView.layoutBy(
            x = rightTo { parent.right() - 16.xdip }.widthOf { 24.xdip },
            y = centerVerticallyTo { cardView.centerY() }.heightOf { 24.ydip }
        )

        // Height is the subtitle plus the placeholder plus 8dp padding above and below, for
        // example 8 + 20 + 16 + 8 = 52 px when those rows measure 20 and 16 px.
        contourHeightOf { placeholderView.bottom() + 8.ydip }
    }

    fun setIndividual(individual: Boolean) {
        // GONE removes the note from layout, while VISIBLE shows it at the top edge.
        individualNoteView.visibility = if (individual) View.VISIBLE else View.GONE
    }

    // Keeps the view drawn above the elevated card background.
    fun raiseAboveCard(view: View) {
        // The z is computed once from the card's current z, so a later change to the card's
        // elevation leaves the raised views behind.
        view.z = cardView.z + 1f
    }

    fun setIconAndTitle(icon: IconRes?, title: String) {
        iconView.visibility = if (icon != null) View.VISIBLE else View.GONE
        // Resource 0 clears the image when there is no icon.
        iconView.setImageResource(icon?.iconRes ?: 0)
        iconView.imageTintList = icon?.iconTintColorRes?.let { iconView.context.getColorStateListCompat(it) }
        // Without a tint colour, the view tint is already null from the line above, and this also
        // drops any tint left on the drawable itself.
        if (icon?.iconTintColorRes == null) (iconView.drawable?.setTintList(null))
        titleView.text = title
    }
}
