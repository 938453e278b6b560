/*
 * Builds a tappable card for choosing a top-up method: a caption title sits above an elevated
 * rounded background, and an icon, two text lines and a chevron are laid over it. Contour
 * positions each child with lambdas relative to the parent or to siblings, and the view's own
 * height is derived from the bottom of the secondary text. Taps on the background are forwarded
 * through onSelectedRequisiteClick, and setRequisite fills the icon, tint and texts from a
 * requisite.
 */
package ru.ralvodex.mozen.topup.ui.form.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateList
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import splitties.dimensions.dp
import splitties.resources.styledColorSL
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class CardSelectorView(ctx: Context) : ContourLayout(ctx, null) {

    val titleView: TextView
    val iconView: ImageView
    val primaryView: TextView
    val secondaryView: TextView
    val chevronView: ImageView
    val backgroundView: View

    /**
     * The listener reads this property at click time, so it can be assigned after construction;
     * while it is null, taps do nothing.
     */
    var onSelectedRequisiteClick: (() -> Unit)? = null

    init {
        titleView = textView {
            applyCaptionTextStyle()
            setSecondaryTextColor()
            text = "Способ пополнения"
        }
        iconView = imageView {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        primaryView = textView {
            applyBodyTextStyle()
            setPrimaryTextColor()
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        secondaryView = textView {
            applyCaptionTextStyle()
            setSecondaryTextColor()
        }
        chevronView =
            imageView {
                setImageResource(R.drawable.ic_chevron_down_24dp)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageTintList = styledColorSL(R.attr.colorSecondary)
            }
        backgroundView =
            view(::View) {
                background = context.getDrawable(R.drawable.bg_white_round_corners_16dp)
                // This 4dp elevation is why the other children must be raised above the background
                // in z.
                elevation = dp(4f)
                setOnClickListener { onSelectedRequisiteClick?.invoke() }
            }
        titleView.layoutBy(
            x = leftTo { parent.left() },
            y = topTo { parent.top() }
        )
        backgroundView.layoutBy(
            x = leftTo { parent.left() + 2.xdip }.rightTo { parent.right() - 2.xdip },
            y = topTo { titleView.bottom() + 16.ydip }.bottomTo { parent.bottom() - 4.ydip }
        )
        // This must run after backgroundView is assigned, because raiseAboveBackground reads its
        // z.
        raiseAboveBackground(iconView)
        iconView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }.widthOf { 28.xdip },
            y = centerVerticallyTo { backgroundView.centerY() }.heightOf { 28.ydip }
        )
        raiseAboveBackground(primaryView)
        // The card's top is 16dp below the title, so this 24dp offset puts the primary text 8dp
        // inside the card.
        primaryView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = topTo { titleView.bottom() + 24.ydip }
        )
        raiseAboveBackground(secondaryView)
        secondaryView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = topTo { primaryView.bottom() }
        )
        raiseAboveBackground(chevronView)
        chevronView.layoutBy(
            x = rightTo { parent.right() - 16.xdip }.widthOf { 24.xdip },
            y = centerVerticallyTo { backgroundView.centerY() }.heightOf { 24.ydip }
        )
        // The background ends 4dp above the parent bottom, so the card extends 16 - 4 = 12dp below
        // the secondary text.
        contourHeightOf { secondaryView.bottom() + 16.ydip }
    }

    fun setRequisite(requisite: WithdrawalRequisiteUM) {
        // A requisite with no icon falls back to resource id 0.
        val iconRes = requisite.icon?.iconRes ?: 0
        iconView.setImageResource(iconRes)
        val tintColorRes = requisite.icon?.iconTintColorRes
        iconView.imageTintList = tintColorRes?.let { iconView.context.getColorStateList(it) }
        // Clearing the tint on both the view and its drawable keeps a tint from a previous
        // requisite from carrying over, since the view can be refilled.
        if (tintColorRes == null) iconView.drawable?.setTintList(null)
        primaryView.text = requisite.title
        secondaryView.isVisible = true
        secondaryView.text = requisite.description
    }

    // Keeps the view drawn above the elevated card background.
    fun raiseAboveBackground(view: View) {
        // The +1 is in pixels, added to the background's z, which includes its 4dp elevation.
        view.z = backgroundView.z + 1
    }

    companion object {
        const val ZERO = 0
    }
}
