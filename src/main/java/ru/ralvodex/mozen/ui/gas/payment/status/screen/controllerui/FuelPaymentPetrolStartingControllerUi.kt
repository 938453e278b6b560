/*
 * Builds the screen shown while a fuel pump is being started after payment, as a Splitties Ui
 * whose root is a ContourLayout. Each view is built as a field, then positioned inside the root
 * block, so those fields must be declared before root. The toolbar's back action and the cancel
 * button forward to the view model. The init block runs after root exists and subscribes to the
 * view model's state to toggle the cancel button.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.view.isInvisible
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as withDiff
import com.squareup.contour.ContourLayout

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelPaymentPetrolStartingControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: FuelPaymentStatusViewModel
) : Ui {

  /**
   * The toolbar is built with a null attribute set, and its back click goes to onBackPressed on
   * the view model.
   */
  private val toolbar = view({ MozenToolbar(it, null) }) {
    setOnBackClick { viewModel.onBackPressed() }
  }

  /**
   * Fills the area from the toolbar's bottom to the parent's bottom, and the title is placed
   * relative to its top.
   */
  private val backgroundView = view(::View) {
    setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
  }

  private val titleView = textView {
    applyStyleOption5()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
    text = "Запускаем колонку"
  }

  /**
   * The animation starts as soon as the view is built, not when it becomes visible.
   */
  private val statusImage = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setImageResource(R.drawable.img_gas_status_initial_animated)
    // The inflated drawable may be either the compat or the platform implementation
    when (val drawable = drawable) {
      is AnimatedVectorDrawableCompat -> drawable.start()
    }
    // A drawable that matches neither type is shown without starting any animation.
    when (val drawable = drawable) {
      is AnimatedVectorDrawable -> drawable.start()
    }
  }

  private val subtitleView = textView {
    applyStyleOption7()
    setPrimaryTextColor()
    val drawablePadding = dip(8)
    compoundDrawablePadding = drawablePadding
    // The non-breaking space keeps the first two words on the same line.
    text = "Не\u00a0снимайте пистолет."
    gravity = Gravity.CENTER
    setCompoundDrawableResources(top = R.drawable.img_pistol_warning)
  }

  private val cancelButton = textView {
    applyStyleOption9()
    setAccentTextColor()
    setSelectableBackground()
    text = "Отменить"
    gravity = Gravity.CENTER
    setOnClickListener { viewModel.cancelFlow() }
  }

  /**
   * Kotlin initialises properties in declaration order, so every view used in this block must
   * already be built above.
   */
  override val root = view(::ContourLayout) {
    toolbar.layoutBy(
      x = parentWidth(),
      y = topTo { parent.top() }
    )

    backgroundView.layoutBy(
      x = parentWidth(),
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    titleView.layoutBy(
      x = parentWidth(16),
      y = topTo { backgroundView.top() + 16.ydip }.heightOf { 48.ydip }
    )

    // The image sits 48dp below the title with a fixed 232dp height, and the subtitle follows
    // directly beneath it.
    statusImage.layoutBy(
      x = parentWidth(),
      y = topTo { titleView.bottom() + 48.ydip }.heightOf { 232.ydip }
    )

    subtitleView.layoutBy(
      x = parentWidth(24),
      y = topTo { statusImage.bottom() }
    )

    // Anchored 24dp above the parent's bottom, independent of the content above it.
    cancelButton.layoutBy(
      x = parentWidth(),
      y = bottomTo { parent.bottom() - 24.ydip }.heightOf { 56.ydip }
    )
  }

  init {
    // withDiff runs the block only when fuelService changes. isInvisible keeps the button's space,
    // so the layout does not shift.
    viewModel.stateFlow.observe(root) {
      // Cancelling is not offered for the Benzuber service
      withDiff(FuelPaymentStatusViewModel.State::fuelService) { state ->
        cancelButton.isInvisible = state.fuelService == FuelService.Benzuber
      }
    }
  }
}
