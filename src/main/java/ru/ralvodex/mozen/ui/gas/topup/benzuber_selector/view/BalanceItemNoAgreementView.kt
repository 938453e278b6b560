/*
 * A card built on ContourLayout shows a logo, a name and a formatted amount at the top, then a
 * divider, then a title next to a clickable button. The constraints in init place each row below
 * the one above it. Public properties copy their values into the child views from their setters. A
 * button click calls agreementClickListener, which is read at click time, so it can be set after
 * the view is built.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption11
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption13
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.RoundCornersOutlineProvider
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.matchParentWidthInsets
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.resources.styledColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class BalanceItemNoAgreementView(
    context: Context
) : ContourLayout(context) {

    val logoView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    val nameView = textView {
        applyStyleOption12()
        setSecondaryTextColor()
        setSingleLine()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ellipsize = TextUtils.TruncateAt.END
    }

    val totalAmountView = textView {
        applyStyleOption11()
        setSingleLine()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ellipsize = TextUtils.TruncateAt.END
    }

    val dividerView = view(::View) {
        setBackgroundColor(context.styledColor(R.attr.dividerColor))
    }

    val titleView = textView {
        applyStyleOption13()
        setTextColor(context.styledColor(R.attr.colorOnSurfaceVariant))
    }

    val buttonView = textView {
        // The first call sets 8dp vertical padding and keeps the horizontal padding. The second
        // sets 12dp horizontal padding and reads paddingTop and paddingBottom back, so it keeps
        // the 8dp just set.
        setPadding(paddingLeft, dip(8), paddingRight, dip(8))
        setPadding(dip(12), paddingTop, dip(12), paddingBottom)
        styleRoundedBackground(R.attr.colorSecondary)
        applyStyleOption13()
        setPrimaryInverseTextColor()

        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dip(8)

        // This does nothing while agreementClickListener is null.
        setOnClickListener {
            agreementClickListener?.invoke()
        }
    }

    init {
        styleRoundedBackground(R.attr.colorSurface)
        // The elevation shadow follows the 8dp rounded outline that styleRoundedBackground
        // installs just above.
        elevation = dp(4)

        logoView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }.widthOf { 32.xdip },
            y = topTo { parent.top() + 12.ydip }.heightOf { 32.ydip }
        )

        // The name spans from 8dp past the logo to 12dp inside the right edge. The amount below
        // reuses both edges, so the two lines stay aligned.
        nameView.layoutBy(
            x = leftTo { logoView.right() + 8.xdip }.rightTo { parent.right() - 12.xdip },
            y = topTo { parent.top() + 12.ydip }
        )

        totalAmountView.layoutBy(
            x = leftTo { logoView.right() + 8.xdip }.rightTo { nameView.right() },
            y = topTo { nameView.bottom() }
        )

        dividerView.layoutBy(
            x = matchParentWidthInsets(12),
            y = topTo { totalAmountView.bottom() + 12.ydip }.heightOf { 1.ydip }
        )

        // The button has only a right constraint, so its width wraps its text. The title then
        // fills the space to its left, less a 6dp gap.
        buttonView.layoutBy(
            x = rightTo { parent.right() - 12.xdip },
            y = topTo { dividerView.bottom() + 12.ydip }
        )

        titleView.layoutBy(
            x = leftTo { parent.left() + 12.xdip }.rightTo { buttonView.left() - 6.xdip },
            y = centerVerticallyTo { buttonView.centerY() }
        )

        // Height takes whichever of the button or title ends lower, plus 12dp. For example, a
        // two-line title taller than the button sets the card height.
        contourHeightOf { maxOf(buttonView.bottom(), titleView.bottom()) + 12.ydip }
    }

    /**
     * When the value is null, or its iconRes is missing, the image falls back to DEFAULT_VALUE.
     */
    var logo: IconRes? = null
        set(value) {
            field = value
            logoView.setImageResource(value?.iconRes ?: DEFAULT_VALUE)
            // With no tint colour, the view's tint is cleared, so a tint set for an earlier logo
            // does not carry over.
            if (value?.iconTintColorRes == null) {
                logoView.imageTintList = null
            } else {
                logoView.imageTintList = logoView.context.getColorStateListCompat(value.iconTintColorRes)
            }
            // The drawable's own tint list is also reset for the same case.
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
            // A null amount clears the text, because the safe call passes null to the view.
            totalAmountView.text = value?.formatMoney(
                withCurrency = true
            )
        }
    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }
    var buttonTitle: CharSequence? = null
        set(value) {
            field = value
            buttonView.text = value
        }
    var agreementClickListener: (() -> Unit)? = null

    /**
     * This applies a theme colour attribute as the background and clips the view to an 8dp rounded
     * outline. Both the card and the button use it.
     */
    private fun View.styleRoundedBackground(@AttrRes backgroundColor: Int) {
        setBackgroundColor(context.styledColor(backgroundColor))
        outlineProvider = RoundCornersOutlineProvider(dip(8))
        clipToOutline = true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
