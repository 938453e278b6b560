/*
 * Builds a bottom-sheet dialog that confirms a fuel payment. The class creates its views as
 * fields, and the ContourLayout stacks them top to bottom, each one placed relative to the one
 * above. The init block then installs that layout as the sheet's content. Callers fill in the
 * title, subtitle and value texts and toggle the two warnings through the public fields. The
 * confirm button hides the sheet and then tells the view model to proceed with payment.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen.view

import com.squareup.contour.ContourLayout
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.text.bold
import androidx.core.text.buildSpannedString

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.contour.YInt


import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.fuel.payment.common.view.FuelPistolWarningView
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.FuelPaymentFormViewModel

import splitties.dimensions.dip
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelCheckoutDialog(ctx: Context, val viewModel: FuelPaymentFormViewModel) {
    /**
     * The sheet is shown by callers; this class only hides it, from the confirm button's click
     * handler.
     */
    val bottomSheet = BottomSheetDialog(ctx)

    /**
     * A 32 by 4 dip bar, centered horizontally, 12 dip below the top of the sheet.
     */
    private val thumbView = View(ctx).apply { setBackgroundResource(R.drawable.ic_bottom_sheet_thumb) }

    /**
     * No text is set here for the title or subtitle; callers must supply it before showing the
     * sheet.
     */
    val title = ctx.textView {
        applyTitleStyle()
        setPrimaryTextColor()
    }

    val subtitle = ctx.textView {
        applyCaptionStyle()
        setPrimaryTextColor()
    }

    val fuelTypeLabel = ctx.textView {
        applyBodyStyle()
        setPrimaryTextColor()
        text="Топливо"
    }

    // Dashed leader line between a label and its value
    private val firstDividerView = ctx.view(::View) {
        // Software rendering is set so the dashed background draws as dashes, because
        // hardware-accelerated drawing can render such strokes as a solid line.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundResource(R.drawable.bg_dash_line_2_4)
    }

    val fuelTypeValue = ctx.textView {
        applyBodyStyle()
        setPrimaryTextColor()
    }

    val priceLabel = ctx.textView {
        applyBodyStyle()
        setPrimaryTextColor()
        text="Цена"
    }

    /**
     * Same dashed leader as the first divider, for the price row.
     */
    private val secondDividerView = ctx.view(::View) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundResource(R.drawable.bg_dash_line_2_4)
    }

    val priceValue = ctx.textView {
        applyBodyStyle()
        setPrimaryTextColor()
    }

    val volumeLabel = ctx.textView {
        applyBodyStyle()
        setPrimaryTextColor()
        text="Объем"
    }

    /**
     * Same dashed leader, for the volume row.
     */
    private val thirdDividerView = ctx.view(::View) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundResource(R.drawable.bg_dash_line_2_4)
    }

    val volumeValue = ctx.textView {
        applyBodyStyle()
        setPrimaryTextColor()
    }

    /**
     * Starts hidden; callers make it visible when this warning applies.
     */
    val pistolWarning = FuelPistolWarningView(ctx, null).apply {
        setCompoundDrawableResources(R.drawable.img_pistol_warning)
        setText(R.string.gas_pistol_warning)
        // The gap between the drawable and the text is 8 dip, converted to pixels for the current
        // screen density.
        setCompoundDrawablePadding(dip(8))
        applyBodyStyle()
        setPrimaryTextColor()
        id=View.NO_ID
        visibility=View.GONE
    }

    /**
     * Starts hidden; its top matches the pistol warning's top, so the two overlap if both are
     * visible.
     */
    val warningText = ctx.textView {
        visibility=View.GONE
        applyBodyStyle()
        setPrimaryTextColor()
        gravity=Gravity.CENTER
        // The first line is bold and ends with a newline, so the second sentence starts on its own
        // line in regular weight.
        text=buildSpannedString {
            bold {
                append("Дождитесь заправщика\n")
            }
            append("Самостоятельно заправляться газом запрещено")
        }
    }

    val confirmButton: MozenButton = MozenButton(ctx).apply {
        setOnClickListener {
            // The sheet is hidden before payment starts, so it is already out of the way when the
            // view model reacts.
            bottomSheet.hide()
            viewModel.proceedPayment()
        }
    }

    val disclaimer = ctx.textView {
        applyCaptionStyle()
        setPrimaryTextColor()
        gravity=Gravity.CENTER
        text="Спишем деньги за фактический объем топлива, если заправитесь не полностью."
    }

    private val content = ContourLayout(ctx).apply {

        thumbView.layoutBy(
            centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
            topTo { parent.top() + 12.ydip }.heightOf { 4.ydip }
        )

        title.layoutBy(
            leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
            topTo { parent.top() + 40.ydip }
        )

        subtitle.layoutBy(
            leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
            topTo { title.bottom() + 4.ydip }
        )

        // Each row puts the label on the left margin and the value on the right margin at the same
        // top. The divider fills the space between them with 2 dip gaps, is 4 dip tall, and its
        // bottom sits 2 dip above the label's bottom. For example, with the label's right edge at
        // 100 and the value's left edge at 300, the divider runs from 102 to 298.
        fuelTypeLabel.layoutBy(
            leftTo { parent.left() + 16.xdip },
            topTo { subtitle.bottom() + 16.ydip }
        )
        firstDividerView.layoutBy(
            leftTo { fuelTypeLabel.right() + 2.xdip }.rightTo { fuelTypeValue.left() - 2.xdip },
            bottomTo { fuelTypeLabel.bottom() - 2.ydip }.heightOf { 4.ydip }
        )
        fuelTypeValue.layoutBy(
            rightTo { parent.right() - 16.xdip },
            topTo { fuelTypeLabel.top() }
        )

        priceLabel.layoutBy(
            leftTo { parent.left() + 16.xdip },
            topTo { fuelTypeLabel.bottom() + 16.ydip }
        )
        secondDividerView.layoutBy(
            leftTo { priceLabel.right() + 2.xdip }.rightTo { priceValue.left() - 2.xdip },
            bottomTo { priceLabel.bottom() - 2.ydip }.heightOf { 4.ydip }
        )
        priceValue.layoutBy(
            rightTo { parent.right() - 16.xdip },
            topTo { priceLabel.top() }
        )

        volumeLabel.layoutBy(
            leftTo { parent.left() + 16.xdip },
            topTo { priceLabel.bottom() + 16.ydip }
        )
        thirdDividerView.layoutBy(
            leftTo { volumeLabel.right() + 2.xdip }.rightTo { volumeValue.left() - 2.xdip },
            bottomTo { volumeLabel.bottom() - 2.ydip }.heightOf { 4.ydip }
        )
        volumeValue.layoutBy(
            rightTo { parent.right() - 16.xdip },
            topTo { volumeLabel.top() }
        )

        // Both warnings are anchored 24 dip below the volume row.
        pistolWarning.layoutBy(
            parentWidth(24),
            topTo { volumeLabel.bottom() + 24.ydip }
        )
        // For the button, if the pistol warning ends at 500 and the warning text ends at 540, the
        // button's top is 540 plus 24 dip.
        warningText.layoutBy(
            parentWidth(16),
            topTo { volumeLabel.bottom() + 24.ydip }
        )
        // Placed below whichever of the two warnings reaches lower
        confirmButton.layoutBy(
            parentWidth(),
            topTo { YInt(maxOf(pistolWarning.bottom().value, warningText.bottom().value)) + 24.ydip }
        )

        // The disclaimer sits 16 dip below the confirm button.
        disclaimer.layoutBy(
            parentWidth(),
            topTo { confirmButton.bottom() + 16.ydip }
        )

        // The layout's height is derived from the last view, so the sheet ends 24 dip below the
        // disclaimer.
        contourHeightOf { disclaimer.bottom() + 24.ydip }
    }

    init {
        // The content fills the sheet in both directions.
        bottomSheet.setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
