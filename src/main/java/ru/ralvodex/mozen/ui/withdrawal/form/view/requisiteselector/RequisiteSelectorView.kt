/*
 * A card-style selector that shows the chosen withdrawal requisite: a caption title on top, and
 * below it a rounded, elevated background holding an icon, a value line, a detail line and a
 * chevron. All child positions are set through ContourLayout's layoutBy in the second init block.
 * That block must come after backgroundView is declared, because it reads backgroundView.
 * setRequisite fills the icon and texts, and clicks on the background call
 * onSelectedRequisiteClick.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import splitties.resources.drawable
import splitties.resources.styledColorSL
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class RequisiteSelectorView(ctx: Context) : ContourLayout(ctx) {

    /**
     * This is invoked from the background's click listener. While it is null, clicks do nothing.
     */
    var onSelectedRequisiteClick: (() -> Unit)? = null

    private val titleView = textView {
        applyCaptionStyle()
        setSecondaryTextColor()
        text = "Куда вывести"
    }

    init {
        // Note for individual entrepreneurs; it is created but never laid out
        textView {
            applyCaptionStyle()
            setSecondaryTextColor()
            text = "Вы работаете в этом парке в качестве ИП, поэтому вывод средств возможен только на расчетный счет ИП начинающийся с 40802"
        }
    }

    val iconView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    val valueView = textView {
        applyBodyStyle()
        setPrimaryTextColor()
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    val detailView = textView {
        applyCaptionStyle()
        setSecondaryTextColor()
    }

    private val chevronView = imageView {
        setImageResource(R.drawable.ic_chevron_down_24dp)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageTintList = context.styledColorSL(R.attr.colorSecondary)
    }

    private val backgroundView = view(::View) {
        background = context.drawable(R.drawable.bg_white_round_corners_8dp)
        // This gives 4dp of elevation in pixels. For example, density 2 gives 8px, which also
        // becomes the background's z.
        elevation = context.resources.displayMetrics.density * 4f
        setOnClickListener { onSelectedRequisiteClick?.invoke() }
    }

    init {
        titleView.layoutBy(
            x = leftTo { parent.left() },
            y = topTo { parent.top() }
        )

        // The background starts under the title and stretches to the parent's bottom, so it covers
        // the icon, the texts and the chevron.
        backgroundView.layoutBy(
            x = matchParentWidth(),
            y = topTo { titleView.bottom() }.bottomTo { parent.bottom() }
        )

        iconView.bringAboveBackground()
        iconView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }.widthOf { 28.xdip },
            y = centerVerticallyTo { backgroundView.centerY() }.heightOf { 28.ydip }
        )

        valueView.bringAboveBackground()
        // The value and detail lines share the same bounds, from 8dp right of the icon to 8dp left
        // of the chevron. A long value is cut to one line with an ellipsis.
        valueView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = topTo { titleView.bottom() + 16.ydip }
        )

        detailView.bringAboveBackground()
        detailView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }.rightTo { chevronView.left() - 8.xdip },
            y = topTo { valueView.bottom() }
        )

        chevronView.bringAboveBackground()
        chevronView.layoutBy(
            x = rightTo { parent.right() - 16.xdip }.widthOf { 24.xdip },
            y = centerVerticallyTo { backgroundView.centerY() }.heightOf { 24.ydip }
        )

        // The whole view ends 8dp below the detail text, so the background's bottom edge ends
        // there too.
        contourHeightOf {
            detailView.bottom() + 8.ydip
        }
    }

    private fun View.bringAboveBackground() {
        // The background is elevated, so a child with a lower z would be drawn beneath it. Setting
        // z one unit higher keeps the child visible.
        z = backgroundView.z + 1f
    }

    fun setIndividual(isIndividual: Boolean) {
    }

    fun setRequisite(requisite: WithdrawalRequisiteUM) {
        iconView.apply {
            // A null icon passes 0, which leaves the view without an image.
            setImageResource(requisite.icon?.iconRes ?: 0)
            imageTintList = requisite.icon?.iconTintColorRes
                ?.let { resId -> context.getColorStateListCompat(resId) }
            // When no tint resource is given, this also clears any tint set on the drawable
            // itself, so the icon shows its own colours.
            if (requisite.icon?.iconTintColorRes == null) {
                drawable?.setTintList(null)
            }
        }

        valueView.text = requisite.title
        detailView.text = requisite.description
    }
}
