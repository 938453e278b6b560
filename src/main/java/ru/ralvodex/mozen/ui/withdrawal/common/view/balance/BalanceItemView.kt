/*
 * A withdrawal balance card laid out with ContourLayout. The top row shows a logo, a name and a
 * total amount, with a toggle on the right that expands a list of conditions rendered through an
 * Epoxy controller. Below a divider, a row shows the available amount. Property setters push
 * values straight into the child views. The layout rules are declared once in init, and their
 * lambdas read the current conditionsVisible each pass, so a state change only needs
 * requestLayout.
 */
package ru.ralvodex.mozen.ui.withdrawal.common.view.balance

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt

import kotlin.math.min

import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.epoxy.EpoxyItemController
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.style.text14Style
import ru.ralvodex.mozen.ui.core.style.text14_500Style
import ru.ralvodex.mozen.ui.core.style.text15Style
import ru.ralvodex.mozen.ui.core.util.RoundCornersOutlineProvider
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.horizontalMargins
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setRightDrawableTint
import ru.ralvodex.mozen.ui.core.util.setupShimmer
import ru.ralvodex.mozen.ui.withdrawal.common.view.UntouchableEpoxyRecyclerView

import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.resources.styledColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class BalanceItemView(context: Context) : ContourLayout(context) {

    /**
     * Feeds conditionsRecyclerView; its data is replaced through the conditionsValue setter.
     */
    val conditionsController = EpoxyItemController()

    val logoView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    val nameView = textView {
        text15Style()
        setSecondaryTextColor()
        setSingleLine()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ellipsize = TextUtils.TruncateAt.END
    }

    val totalAmountView = textView {
        text14Style()
        setSingleLine()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ellipsize = TextUtils.TruncateAt.END
    }

    val conditionsToggleView = textView {
        text14_500Style()
        setAccentTextColor()
        setSingleLine()
        text = "Условия вывода"
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dip(12), dip(8), dip(12), dip(8))
        compoundDrawablePadding = dip(8)
        // applyRoundedSurface is the member extension at the end of the class; it paints the
        // attribute colour and clips the view to an 8dp rounded outline.
        applyRoundedSurface(R.attr.colorSurfaceNote)
        setCompoundDrawableResources(end = R.drawable.ic_chevron_down_16dp)
        setRightDrawableTint(R.color.color_secondary)
        setOnClickListener {
            // Flipping the flag runs the conditionsVisible setter, which swaps the text and
            // chevron and re-measures the card.
            conditionsVisible = !conditionsVisible
        }
    }

    val dividerView = view(::View) {
        setBackgroundColor(context.styledColor(R.attr.dividerColor))
    }

    val availableLabelView = textView {
        text14_500Style()
        setTextColor(context.styledColor(R.attr.colorOnSurfaceVariant))
        setSingleLine()
        text = "Доступная сумма для вывода"
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ellipsize = TextUtils.TruncateAt.END
    }

    val availableAmountView = textView {
        text14_500Style()
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    /**
     * Nested scrolling and over-scroll are off, and the layout below sizes this list to its
     * preferred height, so every item shows inside the card rather than scrolling.
     */
    val conditionsRecyclerView = UntouchableEpoxyRecyclerView(context, null, 0).apply {
        id = View.NO_ID
        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
        setController(conditionsController)
    }

    /**
     * Despite its name, this view is placed on the available-amount row, at the right edge, 86dp
     * wide and 16dp high.
     */
    val nameShimmerView = view(::ShimmerFrameLayout) {
        isVisible = false
        applyRoundedSurface(R.attr.colorSurface)
        setupShimmer()
    }

    /**
     * Sits on the logo row at the right edge, in the toggle's place, 144dp wide and as tall as the
     * logo.
     */
    val amountShimmerView = view(::ShimmerFrameLayout) {
        isVisible = false
        applyRoundedSurface(R.attr.colorSurface)
        setupShimmer()
    }

    var logo: IconRes? = null
        set(value) {
            field = value
            // A null icon maps to resource id 0, which clears the image.
            val iconResId = value?.iconRes ?: 0
            logoView.setImageResource(iconResId)

            // let is called without a safe call, so the block also runs for null and sets
            // imageTintList to null.
            value?.iconTintColorRes.let { colorRes ->
                logoView.imageTintList = colorRes?.let { logoView.context.getColorStateListCompat(colorRes) }
            }
            // With no tint colour, any tint on the drawable itself is cleared as well.
            if (value?.iconTintColorRes == null) {
                logoView.drawable?.setTintList(null)
            }
        }

    var name: CharSequence? = null
        set(value) {
            field = value
            nameView.text = value
        }

    var totalAmountValue: Money? = null
        set(value) {
            field = value
            // A null amount clears the text instead of showing a placeholder.
            totalAmountView.text = value?.formatMoney(withCurrency = true)
        }

    var availableAmountValue: Money? = null
        set(value) {
            field = value
            availableAmountView.text = value?.formatMoney(withCurrency = true)
        }

    var conditionsValue: List<EpoxyItem>? = null
        set(value) {
            field = value
            // Null is turned into an empty list, so the controller drops all condition items.
            conditionsController.setData(value ?: emptyList())
        }

    var conditionsVisible: Boolean = false
        set(value) {
            // Setting the same value again is ignored, which avoids a redundant relayout and
            // keyboard hide.
            if (value == field) return
            field = value
            conditionsToggleView.apply {
                if (value) {
                    availableLabelView.setPrimaryTextColor()
                    text = "Свернуть"
                    setCompoundDrawableResources(end = R.drawable.ic_chevron_up_16dp)
                } else {
                    availableLabelView.setTextColor(this@BalanceItemView.context.styledColor(R.attr.colorOnSurfaceVariant))
                    text = "Условия вывода"
                    setCompoundDrawableResources(end = R.drawable.ic_chevron_down_16dp)
                }
                // The tint is applied again after the drawable is swapped, so it reaches the new
                // chevron.
                setRightDrawableTint(R.color.color_secondary)
            }
            if (value) {
                (context as? android.app.Activity)?.hideKeyboard()
            }
            // When expanded, the label may wrap onto several lines; when collapsed, it is one line
            // again.
            availableLabelView.isSingleLine = !value
            // Without this, the list height and the card height keep their last measured values
            // and the toggle has no visible effect.
            requestLayout()
        }

    var showShimmer: Boolean = false
        set(showShimmer) {
            field = showShimmer
            // Only the available amount and the toggle are hidden; the name and total amount stay
            // visible under the shimmer.
            val showAvailable = !showShimmer
            nameShimmerView.isVisible = showShimmer
            amountShimmerView.isVisible = showShimmer
            availableAmountView.isVisible = showAvailable
            conditionsToggleView.isVisible = showAvailable
        }

    var clickListener: (() -> Unit)? = null

    init {
        applyRoundedSurface(R.attr.colorSurface)
        elevation = dp(4)

        // Taps on the card are ignored while clickListener is null.
        setOnClickListener { clickListener?.invoke() }

        logoView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }.widthOf { 32.xdip },
            y = topTo { parent.top() + 12.ydip }.heightOf { 32.ydip }
        )

        // The name ends 8dp before whichever is further left, the toggle or the amount shimmer.
        // For example, with the toggle starting at 200 and the shimmer at 180, the name's right
        // edge is 172.
        nameView.layoutBy(
            x = leftTo { logoView.right() + 8.xdip }
                .rightTo { XInt(min(conditionsToggleView.left().value, amountShimmerView.left().value)) - 8.xdip },
            y = topTo { parent.top() + 12.ydip }
        )

        // Shares the name's left and right edges, directly under it.
        totalAmountView.layoutBy(
            x = leftTo { logoView.right() + 8.xdip }.rightTo { nameView.right() },
            y = topTo { nameView.bottom() }
        )

        // The toggle is sized by its text and padding, and centred on the logo's vertical centre.
        conditionsToggleView.layoutBy(
            x = rightTo { parent.right() - 12.xdip },
            y = centerVerticallyTo { logoView.centerY() }
        )

        // matchYTo gives it the same top and height as the logo, 12dp to 44dp.
        amountShimmerView.layoutBy(
            x = rightTo { parent.right() - 12.xdip }.widthOf { 144.xdip },
            y = matchYTo(logoView)
        )

        // A 1dp line placed 12dp below the total amount.
        dividerView.layoutBy(
            x = horizontalMargins(12),
            y = topTo { totalAmountView.bottom() + 12.ydip }.heightOf { 1.ydip }
        )

        // The same min rule as for the name: the label stops 8dp before the amount or the shimmer,
        // whichever starts further left.
        availableLabelView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }
                .rightTo { XInt(min(availableAmountView.left().value, nameShimmerView.left().value)) - 8.xdip },
            y = topTo { dividerView.bottom() + 12.ydip }
        )

        availableAmountView.layoutBy(
            x = rightTo { parent.right() - 12.xdip },
            y = centerVerticallyTo { availableLabelView.centerY() }
        )

        nameShimmerView.layoutBy(
            x = rightTo { parent.right() - 12.xdip }.widthOf { 86.xdip },
            y = centerVerticallyTo { availableLabelView.centerY() }.heightOf { 16.ydip }
        )

        // A zero height while collapsed keeps the list from taking space; it is re-evaluated on
        // each layout pass.
        conditionsRecyclerView.layoutBy(
            x = horizontalMargins(),
            y = topTo { availableLabelView.bottom() + 8.ydip }.heightOf {
                if (conditionsVisible) conditionsRecyclerView.preferredHeight()
                else 0.ydip
            }
        )

        // The card ends below the conditions list when it is expanded, otherwise below the available amount label
        contourHeightOf {
            val bottom = if (conditionsVisible) conditionsRecyclerView.bottom() else availableLabelView.bottom()

            // For example, a collapsed card whose label ends at 100 is 112 high.
            bottom + 12.ydip
        }
    }

    /**
     * This replaces the plain colour background set in init, while the outline clipping from init
     * stays in place.
     */
    fun setBalanceSelected(selected: Boolean) {
        setBackgroundResource(if (selected) R.drawable.bg_white_round_corners_8dp_selected else R.drawable.bg_white_round_corners_8dp)
    }

    /**
     * Declared as a member extension, so it can be called only from inside this class, as it is
     * for the card and its children.
     */
    fun View.applyRoundedSurface(colorAttr: Int) {
        val color = context.styledColor(colorAttr)

        setBackgroundColor(color)
        val rounding = dip(8)

        outlineProvider = RoundCornersOutlineProvider(rounding)
        clipToOutline = true
    }
}
