/*
 * Draws a card for one balance option: a logo and name row with a balance amount, a divider, and a
 * status row whose content depends on the availability state. The child views are built with the
 * Splitties DSL and placed once in init by Contour rules that point at each other's edges, so
 * widths and the card height follow the content. The caller assigns the two click callbacks and
 * then calls bind with Props. bind sets the text and background, and the availability branch
 * decides which status views and shimmers show and whether the card accepts clicks.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt
import com.squareup.contour.YInt

import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.RoundCornersOutlineProvider
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.matchParentWidthInsets
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setRightDrawableTint
import ru.ralvodex.mozen.ui.core.util.setupShimmer
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity.BalanceAvailability

import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.resources.styledColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class BenzuberBalanceItemView(context: Context) : ContourLayout(context) {

    /**
     * Every field is nullable except the two flags. A null balanceAvailability reaches the else
     * branch in bind, so the status row keeps whatever the previous bind left.
     */
    data class Props(
        val parkLogo: IconRes?,
        val parkName: CharSequence?,
        val balanceSelected: Boolean,
        val allLimitsVisible: Boolean,
        val balanceAvailability: BalanceAvailability?,
        val balance: Money?
    )

    /**
     * Called from the root click handler set in init. While it is null, a click does nothing. bind
     * turns isClickable off in every availability state except Available.
     */
    var clickListener: (() -> Unit)? = null
    /**
     * Called only from allLimitsView's own click handler, so tapping that chip does not also fire
     * clickListener.
     */
    var optionsClickListener: (() -> Unit)? = null

    private val iconView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val parkNameView = textView {
        applyTitleTextStyle()
        setSecondaryTextColor()

        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        maxLines = 3
        ellipsize = TextUtils.TruncateAt.END
    }

    private val balanceView = textView {
        applyBodyTextStyle()

        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    private val allLimitsView = textView {
        // The two setPadding calls below each change one axis and pass the current values through
        // for the other. The first sets top and bottom to 8dp, and the second sets left and right
        // to 12dp.
        val paddingHorizontalValue = dip(12)
        setPadding(paddingLeft, dip(8), paddingRight, dip(8))
        setPadding(paddingHorizontalValue, paddingTop, paddingHorizontalValue, paddingBottom)

        applyRoundedBackground(R.attr.colorSurfaceNote)

        applyCaptionTextStyle()
        setAccentTextColor()
        text = "Все лимиты"

        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dip(8)
        setCompoundDrawableResources(end = R.drawable.ic_chevron_down_16dp)
        setRightDrawableTint(R.color.color_secondary)

        setOnClickListener { optionsClickListener?.invoke() }
    }

    /**
     * Starts hidden. bind shows it only for the Unknown state, where it stands in for
     * allLimitsView at the top right.
     */
    private val balanceShimmer = view(::ShimmerFrameLayout) {
        isVisible = false

        applyRoundedBackground(R.attr.colorSurface)

        setupShimmer()
    }

    private val dividerView = view(::View) {
        setBackgroundColor(context.styledColor(R.attr.dividerColor))
    }

    private val errorIconView = imageView {
        isVisible = false
        setImageResource(R.drawable.img_gas_station_error_24dp)
    }

    private val statusView = textView {
        applyCaptionTextStyle()
    }

    private val availableView = textView {
        applyBodyTextStyle()
        setPrimaryTextColor()
    }

    private val limitShimmer = view(::ShimmerFrameLayout) {
        isVisible = false

        applyRoundedBackground(R.attr.colorSurface)

        setupShimmer()
    }

    private val limitView = textView {
        applyBodyTextStyle()
        setSecondaryTextColor()
    }

    init {
        applyRoundedBackground(R.attr.colorSurface)

        elevation = dp(4)

        setOnClickListener { clickListener?.invoke() }

        iconView.layoutBy(
            x = leftTo { parent.left() + 8.xdip }
                .widthOf { 32.xdip },
            y = topTo { parent.top() + 12.ydip }
                .heightOf { 32.ydip }
        )

        // The right edge stops 8dp before whichever of the two right-hand views starts further
        // left. For a 360px-wide card at density 1, the shimmer's left is 360 - 12 - 144 = 204. If
        // the chip is 100 wide, its left is 248, so the name ends at 196.
        parkNameView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }
                .rightTo { XInt(minOf(allLimitsView.left().value, balanceShimmer.left().value)) - 8.xdip },
            y = topTo { parent.top() + 12.ydip }
        )

        // Shares the name's horizontal bounds and sits directly under it. A three-line name pushes
        // the balance, and everything below it, further down.
        balanceView.layoutBy(
            x = leftTo { iconView.right() + 8.xdip }
                .rightTo { parkNameView.right() },
            y = topTo { parkNameView.bottom() }
        )
        allLimitsView.layoutBy(
            x = rightTo { parent.right() - 12.xdip },
            y = centerVerticallyTo { iconView.centerY() }
        )
        balanceShimmer.layoutBy(
            x = rightTo { parent.right() - 12.xdip }
                .widthOf { 144.xdip },
            y = matchYTo(iconView)
        )

        // Sits 12dp below the balance text, so the status row's vertical position depends on the
        // height of the name and balance block above it.
        dividerView.layoutBy(
            x = matchParentWidthInsets(12),
            y = topTo { balanceView.bottom() + 12.ydip }
                .heightOf { 1.ydip }
        )

        errorIconView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }
                .widthOf { 24.xdip },
            y = topTo { dividerView.bottom() + 12.ydip }
                .heightOf { 24.ydip }
        )

        // the vertical rule is chosen once, when the view is built
        statusView.layoutBy(
            x = leftTo {
                // The horizontal rule is a lambda, so it reads errorIconView's visibility on each
                // layout: with the icon shown, the text starts 4dp after it, otherwise 12dp from
                // the edge. errorIconView starts hidden, so the vertical rule is always the topTo
                // branch at 14dp below the divider.
                if (errorIconView.isVisible) errorIconView.right() + 4.xdip
                else parent.left() + 12.xdip
            }.rightTo { availableView.left() - 8.xdip },
            y = if (errorIconView.isVisible) centerVerticallyTo { errorIconView.centerY() }
            else topTo { dividerView.bottom() + 14.ydip }
        )
        // The amount sits flush against the left of limitView. statusView's right edge is tied to
        // this view's left, so a long status string is cut off before it reaches the amounts.
        availableView.layoutBy(
            x = rightTo { limitView.left() },
            y = centerVerticallyTo { statusView.centerY() }
        )

        limitShimmer.layoutBy(
            x = matchParentWidthInsets(12),
            y = topTo { dividerView.bottom() + 12.ydip }
                .heightOf { 20.ydip }
        )
        // The anchor of the status row's right side: availableView and, through it, statusView are
        // positioned from this view's left edge.
        limitView.layoutBy(
            x = rightTo { parent.right() - 12.xdip },
            y = centerVerticallyTo { statusView.centerY() }
        )

        contourHeightOf {
            YInt(
                maxOf(
                    maxOf(errorIconView.bottom().value, statusView.bottom().value),
                    limitShimmer.bottom().value
                )
            ) + 12.ydip
        }
    }

    /**
     * Fills the view with the themed colour and clips it to an 8dp rounded outline. bind later
     * replaces the root's background through setBackgroundResource, but the outline and clipping
     * set here stay in place.
     */
    private fun View.applyRoundedBackground(colorAttr: Int) {
        setBackgroundColor(context.styledColor(colorAttr))
        outlineProvider = RoundCornersOutlineProvider(dip(8))
        clipToOutline = true
    }

    fun bind(props: Props) {
        // A null logo passes resource 0, which clears the image rather than leaving the previous
        // logo.
        iconView.setImageResource(
            props.parkLogo?.iconRes ?: 0
        )
        // When there is no tint colour, the view's tint list is set to null and the drawable's own
        // tint list is cleared as well.
        iconView.imageTintList = props.parkLogo?.iconTintColorRes?.let { iconView.context.getColorStateListCompat(it) }
        if (props.parkLogo?.iconTintColorRes == null) {
            iconView.drawable?.setTintList(null)
        }

        parkNameView.text = props.parkName

        setBackgroundResource(
            if (props.balanceSelected) R.drawable.bg_white_round_corners_8dp_selected
            else R.drawable.bg_white_round_corners_8dp
        )

        // Every availability branch below sets allLimitsView again: visible in all states except
        // Unknown. This flag therefore only shows through when balanceAvailability is null.
        allLimitsView.isVisible = props.allLimitsVisible

        // A null balance sets null text, which leaves the balance line empty.
        balanceView.text = props.balance?.let { it.formatMoney(signPlus = true, withCurrency = true) }

        // Each branch sets every status view and shimmer itself, because the view is rebound and
        // would otherwise carry visibility over from an earlier state.
        when (val availability = props.balanceAvailability) {
            is BalanceAvailability.Available -> {
                isClickable = true

                limitShimmer.isVisible = false
                balanceShimmer.isVisible = false

                errorIconView.isVisible = false
                allLimitsView.isVisible = true
                statusView.isVisible = true
                statusView.setTextColor(context.getColor(R.color.colorPrimary))
                statusView.text = "Доступная сумма"

                availableView.isVisible = true
                availableView.text = availability.available.formatMoney(signPlus = false, withCurrency = true)

                limitView.isVisible = true
                // The limit is formatted with a plus sign and inserted into a string resource that
                // takes one argument.
                limitView.text = context.resources.getString(
                    R.string.space_dash_space_x,
                    availability.limit.formatMoney(signPlus = true, withCurrency = true)
                )
            }
            is BalanceAvailability.Empty -> {
                // Shows the error icon, which moves statusView to the right through its horizontal
                // rule. The row's vertical position stays as fixed in init.
                isClickable = false

                limitShimmer.isVisible = false
                balanceShimmer.isVisible = false

                errorIconView.isVisible = true
                allLimitsView.isVisible = true
                statusView.isVisible = true
                statusView.setTextColor(context.getColor(R.color.colorError))
                statusView.text = "Недостаточно средств для заправки"

                availableView.isVisible = false

                limitView.isVisible = false
            }
            is BalanceAvailability.DriverLimitExhausted -> {
                isClickable = false

                limitShimmer.isVisible = false
                balanceShimmer.isVisible = false

                errorIconView.isVisible = true
                allLimitsView.isVisible = true
                statusView.isVisible = true
                statusView.setTextColor(context.getColor(R.color.colorError))
                statusView.text = "Лимит на сегодня исчерпан"

                availableView.isVisible = false

                // The limit fills the second argument of a two-argument string resource, and the
                // literal "0" fills the first.
                val limitText = availability.limit.formatMoney(signPlus = true, withCurrency = true)
                limitView.isVisible = true
                limitView.text = context.resources.getString(R.string.x_space_dash_space_y, "0", limitText)
            }
            is BalanceAvailability.Unknown -> {
                // A loading state: the text views are only hidden, not cleared, so values from an
                // earlier bind come back if a later state makes those views visible without
                // setting their text.
                isClickable = false

                errorIconView.isVisible = false
                statusView.isVisible = false
                availableView.isVisible = false
                allLimitsView.isVisible = false
                limitView.isVisible = false

                limitShimmer.isVisible = true
                balanceShimmer.isVisible = true
            }
            is BalanceAvailability.ParkLimitExhausted -> {
                // Matches the Empty branch except for the status message.
                isClickable = false

                limitShimmer.isVisible = false
                balanceShimmer.isVisible = false

                errorIconView.isVisible = true
                allLimitsView.isVisible = true
                statusView.isVisible = true
                statusView.setTextColor(context.getColor(R.color.colorError))
                statusView.text = "Топливо недоступно, обратитесь в парк"

                availableView.isVisible = false
                limitView.isVisible = false
            }
            else -> Unit
        }

    }
}
