/*
 * Builds a static, code-only screen shown while fuel is being dispensed: a toolbar on top, a
 * rounded white sheet filling the rest, and a title, an animated icon and a subtitle stacked on
 * that sheet. All views are created as properties or in init, then placed in one ContourLayout
 * that becomes root. Each view's top is anchored to the view above it, so the order toolbar,
 * sheet, title, icon, subtitle follows from those references.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class FuelPaymentPetrolFuelingControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    viewModel: FuelPaymentStatusViewModel
) : Ui {

  val toolbar: MozenToolbar = MozenToolbar(ctx, null)

  /**
   * It spans from the toolbar's bottom to the parent's bottom, so its height is whatever space the
   * toolbar leaves.
   */
  val sheet: View = View(ctx).apply { setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp) }

  val title = textView {
    text = "Идет заправка"
    applyStyleOption5()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
  }

  val icon = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setImageResource(R.drawable.img_gas_status_in_progress_animated)
    // Start the animation whichever drawable implementation was inflated
    (drawable as? AnimatedVectorDrawableCompat)?.start()
    (drawable as? AnimatedVectorDrawable)?.start()
  }

  /**
   * Kotlin requires this val without an initializer to be assigned exactly once, which happens in
   * init.
   */
  override val root: ContourLayout

  init {
    val subtitle = textView {
      applyStyleOption7()
      setPrimaryTextColor()
      text = "Верните пистолет в колонку, когда заправка кончится."
      gravity = Gravity.CENTER
    }

    root = ContourLayout(ctx).apply {
      toolbar.layoutBy(parentWidth(0, 3), topTo { parent.top() })

      sheet.layoutBy(
          parentWidth(0, 3),
          topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )

      title.layoutBy(
          parentWidth(16, 2),
          topTo { sheet.top() + 16.ydip }.heightOf { 48.ydip }
      )

      // The icon has a fixed 232dp box, and CENTER_INSIDE only scales the drawable down when it is
      // larger than that box.
      icon.layoutBy(
          parentWidth(0, 3),
          topTo { title.bottom() + 48.ydip }.heightOf { 232.ydip }
      )

      // With no height given, Contour sizes the subtitle from its own measured text.
      subtitle.layoutBy(parentWidth(16, 2), topTo { icon.bottom() + 8.ydip })
    }
  }
}
