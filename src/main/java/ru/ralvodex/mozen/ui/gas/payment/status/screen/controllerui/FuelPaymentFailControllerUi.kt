/*
 * Builds the failure view of the fuel payment status screen with Splitties views in a
 * ContourLayout: a toolbar over a rounded white panel, a title, an illustration with a text bubble
 * over it, a help link and a back button. Every view is created first, and then positioned in the
 * layout block, because the layout rules refer to the other views. The toolbar's back action and
 * the back button both call onBackPressed on the view model, and the help link calls openInfo. The
 * bubble starts with a fixed message and takes the Fail message from the view model's state.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.bubbletext.BubbleTextView
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.FuelPaymentStateUM
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.onClick

class FuelPaymentFailControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    private val viewModel: FuelPaymentStatusViewModel
) : Ui {
    /**
     * Returns the ContourLayout that is assigned at the end of init.
     */
    override val root: View get() = layout

    private val background: View
    private val toolbar: MozenToolbar
    private val title: TextView
    private val image: ImageView
    private val bubbleText: BubbleTextView
    private val backButton: MozenButton
    private val layout: ContourLayout

    init {
        background = ctx.view(::View) {
            setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
        }

        toolbar = ctx.view(::MozenToolbar) {
            setOnBackClick {
                viewModel.onBackPressed()
            }
        }

        title = ctx.textView {
            text = "Не удалось заправить"
            setPrimaryTextColor()
            applyStyleOption5()
            gravity = Gravity.CENTER
        }

        image = ctx.imageView {
            setImageResource(R.drawable.img_gas_station_fail_258_232dp)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        bubbleText = ctx.view(::BubbleTextView) {
            setText("Внутренняя ошибка АЗС.")
        }

        // Kept as a local rather than a field, because only the layout block below refers to it.
        val continueLabel = ctx.textView {
            text = "Нужна помощь?"
            applyStyleOption9()
            setAccentTextColor()
            gravity = Gravity.CENTER
            setSelectableBackground()

            onClick {
                viewModel.openInfo()
            }
        }

        backButton = ctx.view(::MozenButton) {
            text = "Назад к карте заправок"
            onClick {
                viewModel.onBackPressed()
            }
        }

        layout = ctx.view(::ContourLayout) {
            // The toolbar starts at the parent's top padding, so any padding set on the layout
            // pushes the whole screen down.
            toolbar.layoutBy(
                parentWidth(),
                topTo { YInt(parent.padding().top) }
            )

            // The panel spans from the toolbar's bottom to the parent's bottom and forms the
            // backdrop that the title and image are measured from.
            this@FuelPaymentFailControllerUi.background.layoutBy(
                parentWidth(),
                topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
            )

            // The title sits 16dp below the panel's top and has a fixed 48dp height, so the
            // image's position does not depend on how the text wraps.
            title.layoutBy(
                parentWidth(),
                topTo { this@FuelPaymentFailControllerUi.background.top() + 16.ydip }.heightOf { 48.ydip }
            )

            image.layoutBy(
                parentWidth(),
                topTo { title.bottom() + 40.ydip }
            )

            // The bubble overlaps the lower part of the image
            bubbleText.layoutBy(
                parentWidth(24),
                topTo { image.bottom() - 96.ydip }
            )

            // This is laid out bottom-up: the label ends 16dp above the button, which ends 24dp
            // above the parent's bottom, so both stay pinned to the screen's bottom whatever the
            // image height.
            continueLabel.layoutBy(
                parentWidth(),
                bottomTo { backButton.top() - 16.ydip }.heightOf { 56.ydip }
            )

            backButton.layoutBy(
                parentWidth(),
                bottomTo { parent.bottom() - 24.ydip }
            )
        }

        // The observation is bound to layout, and the diff block reads only paymentState. For any
        // state other than Fail, the cast yields null and the bubble keeps its current text, which
        // is the fixed default until a Fail arrives.
        viewModel.stateFlow.observe(layout) {
            // Show the failure reason whenever the payment state changes
            diff(FuelPaymentStatusViewModel.State::paymentState) { state ->
                (state.paymentState as? FuelPaymentStateUM.Fail)?.let { fail ->
                    bubbleText.setText(fail.message)
                }
            }
        }
    }
}
