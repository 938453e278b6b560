/*
 * Builds the fueling-in-progress status screen as a Contour layout. It stacks a toolbar at the top
 * padding, a rounded white background filling the rest, a centered headline and an animated status
 * image, all created as properties and positioned in rootLayout's initializer.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyHeadlineStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class FuelPaymentGasFuelingControllerUi(
  @ForegroundActivityContext
  ctx: Context,
  viewModel: FuelPaymentStatusViewModel
) : Ui {

  override val ctx: Context = ctx

  /**
   * A getter rather than a stored copy, because rootLayout is initialized further down and would
   * still be null here.
   */
  override val root: View get() = rootLayout

  val toolbar: MozenToolbar = MozenToolbar(ctx, null)

  val backgroundView: View = View(ctx).apply { setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp) }

  val statusText: TextView = ctx.textView {
    text = "Идет заправка"
    applyHeadlineStyle()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
  }

  private val statusImage: ImageView = ctx.imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE

    // The animation is started once, as soon as the view is built, rather than when it is
    // attached.
    setImageResource(R.drawable.img_gas_status_in_progress_animated)

    // The inflated drawable may be either the compat or the platform implementation
    (drawable as? AnimatedVectorDrawableCompat)?.start()
    (drawable as? AnimatedVectorDrawable)?.start()
  }

  /**
   * Declared after every child view, since this initializer reads them and property initializers
   * run in order.
   */
  private val rootLayout: ContourLayout = ContourLayout(ctx).apply {
    toolbar.layoutBy(
      parentWidth(),
      topTo { YInt(parent.padding().top) }
    )

    // The background spans from the toolbar's bottom to the parent's bottom, so it stretches with
    // the screen height.
    backgroundView.layoutBy(
      parentWidth(),
      topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    statusText.layoutBy(
      parentWidth(16),
      topTo { backgroundView.top() + 16.ydip }.heightOf { 48.ydip }
    )

    // The image sits 48dp below the headline in a fixed 232dp-tall box, and CENTER_INSIDE shrinks
    // the drawable to fit without cropping.
    statusImage.layoutBy(
      parentWidth(),
      topTo { statusText.bottom() + 48.ydip }.heightOf { 232.ydip }
    )
  }
}
