/*
 * Builds a fixed waiting screen for the fuel payment status in code: a toolbar, a rounded panel
 * below it, a title, a status picture, a subtitle, an info line and a bottom action. The toolbar
 * back click and the action text both call viewModel.onBackPressed, and the screen keeps no state
 * of its own. Every child view is created in init before the ContourLayout block, because that
 * block lays them out by reference. Vertical positions chain downward from the toolbar, and the
 * action is pinned to the parent bottom on its own.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelPaymentWaitPersonalControllerUi(
        @ForegroundActivityContext
    override val ctx: Context,
        val viewModel: FuelPaymentStatusViewModel
) : Ui {
    /**
     * These are assigned exactly once in init and stay public, so code holding this Ui can reach
     * them.
     */
    val toolbar: MozenToolbar
    val background: View

    val statusImage: ImageView
    val titleText: TextView
    val subtitleText: TextView

    /**
     * The getter hands out rootLayout, which init assigns last, after all of its children exist.
     */
    override val root: View
        get() = rootLayout

    private val rootLayout: ContourLayout

    init {
        toolbar = MozenToolbar(ctx, null).apply {
            setOnBackClick {
                viewModel.onBackPressed()
            }
        }
        background = View(ctx).apply { setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp) }

        statusImage = ctx.imageView {
            // CENTER_INSIDE scales the drawable down uniformly only when it is larger than the
            // view, so it is never cropped.
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            setImageResource(R.drawable.img_gas_status_wait_personal)
        }

        titleText = ctx.textView {
            text = "Колонка готова"
            applyStyleOption5()
            setPrimaryTextColor()
            gravity = Gravity.CENTER
        }
        subtitleText = ctx.textView {
            applyStyleOption5()
            setPrimaryTextColor()
            text = "Дождитесь заправщика"
            gravity = Gravity.CENTER
        }
        // infoText and actionButton are locals, so only the layout block below can reach them.
        val infoText = ctx.textView {
            applyStyleOption7()
            setPrimaryTextColor()
            text = "Самостоятельно заправляться газом запрещено"
            gravity = Gravity.CENTER
        }
        val actionButton = ctx.textView {
            applyStyleOption9()
            setAccentTextColor()
            setSelectableBackground()
            text = "Отменить"
            gravity = Gravity.CENTER
            // Cancel uses the same view model call as the toolbar back button.
            setOnClickListener {
                viewModel.onBackPressed()
            }
        }
        rootLayout = ctx.view(::ContourLayout) {
            // The toolbar follows the parent's top padding, so any padding set on the layout
            // shifts the whole chain below it.
            toolbar.applyLayout (
                    x = parentWidth(),
                    y = topTo { YInt(parent.padding().top) }
            )
            // qualified, because inside the layout block "background" would be the layout's own drawable
            this@FuelPaymentWaitPersonalControllerUi.background.applyLayout (
                    x = parentWidth(),
                    y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
            )

            titleText.applyLayout (
                    x = parentWidth(16),
                    y = topTo { this@FuelPaymentWaitPersonalControllerUi.background.top() + 16.ydip }.heightOf { 48.ydip }
            )

            // Worked example: with the panel top at T, the title spans T+16dp to T+64dp, and the
            // image spans T+112dp to T+344dp.
            statusImage.applyLayout (
                    x = parentWidth(),
                    y = topTo { titleText.bottom() + 48.ydip }.heightOf { 232.ydip }
            )

            // Without a height, Contour sizes the subtitle to its content, directly under the
            // image with no gap.
            subtitleText.applyLayout (
                    x = parentWidth(16),
                    y = topTo { statusImage.bottom() }
            )

            infoText.applyLayout (
                    x = parentWidth(16),
                    y = topTo { subtitleText.bottom() + 8.ydip }
            )

            // The button sits 24dp above the parent bottom and is 56dp tall, independent of the
            // views above it.
            actionButton.applyLayout (
                    x = parentWidth(),
                    y = bottomTo { parent.bottom() - 24.ydip }.heightOf { 56.ydip }
            )
        }
    }
}
