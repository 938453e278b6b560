/*
 * Shows a fuel-payment step that asks the user to insert the nozzle, then to wait for fuelling to
 * start on its own. A ContourLayout stacks a toolbar, a rounded background sheet, an image and two
 * centred texts. Each view is placed relative to the one above it. A cancel button is pinned to
 * the bottom. The toolbar's back action and the cancel button both end the flow through the view
 * model.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import com.squareup.contour.ContourLayout
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle
import ru.ralvodex.mozen.ui.core.style.applyButtonStyle
import ru.ralvodex.mozen.ui.core.style.applyButtonTextColor
import ru.ralvodex.mozen.ui.core.style.applyHeadlineStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class FuelPaymentInsertPistolControllerUi(
    @ForegroundActivityContext ctx: Context,
    private val viewModel: FuelPaymentStatusViewModel
) : Ui {

    override val ctx: Context = ctx

    private val toolbar: MozenToolbar = MozenToolbar(ctx, null).apply {
        // Back navigation calls the same cancelFlow as the cancel button, so leaving by either
        // control has the same effect.
        setOnBackClick { viewModel.cancelFlow() }
    }

    private val backgroundView = View(ctx).apply { setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp) }

    private val pistolImage = ctx.imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.img_gas_status_insert_pistol)
    }

    private val instructionText = ctx.textView {
        text = "Вставьте пистолет"
        applyHeadlineStyle()
        setPrimaryTextColor()
        gravity = Gravity.CENTER
    }

    private val automaticText = ctx.textView {
        text = "Заправка начнется автоматически"
        applyBodyStyle()
        setPrimaryTextColor()
        gravity = Gravity.CENTER
    }

    private val cancelButton = ctx.textView {
        applyButtonStyle()
        applyButtonTextColor()
        setSelectableBackground()
        text = "Отменить"
        gravity = Gravity.CENTER
        setOnClickListener { viewModel.cancelFlow() }
    }

    override val root = ContourLayout(ctx).apply {
        // The toolbar starts at the root's top padding rather than at zero, so padding set on the
        // root shifts the whole stack down.
        toolbar.layoutBy(
            x = parentWidth(),
            y = topTo { YInt(parent.padding().top) }
        )

        // The background runs from the toolbar's bottom to the parent's bottom and forms the sheet
        // behind the remaining views.
        backgroundView.layoutBy(
            x = parentWidth(),
            y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
        )

        // The image top sits 104 dip below the sheet top, and the image is 232 dip tall. Both
        // texts chain off its bottom, so changing either value moves them too.
        pistolImage.layoutBy(
            x = parentWidth(),
            y = topTo { backgroundView.top() + 104.ydip }
                .heightOf { 232.ydip }
        )

        instructionText.layoutBy(
            x = parentWidth(16),
            y = topTo { pistolImage.bottom() }
        )

        automaticText.layoutBy(
            x = parentWidth(16),
            y = topTo { instructionText.bottom() + 8.ydip }
        )

        // The button is placed from the bottom rather than from the text chain. Its bottom sits 24
        // dip above the parent's bottom, and its top sits 24 + 56 = 80 dip above it.
        cancelButton.layoutBy(
            x = parentWidth(),
            y = bottomTo { parent.bottom() - 24.ydip }
                .heightOf { 56.ydip }
        )
    }
}
