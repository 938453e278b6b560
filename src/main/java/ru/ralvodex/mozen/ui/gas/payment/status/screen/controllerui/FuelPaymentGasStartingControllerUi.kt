/*
 * Builds the gas station "starting the pump" status screen from Splitties views placed in a
 * Contour layout and connects it to FuelPaymentStatusViewModel. User actions flow out through the
 * toolbar back press and the cancel tap, which call the view model. State flows in through the
 * init block, which observes stateFlow and sets whether the cancel button is visible. Every child
 * view is a field declared above root, because root's layout block refers to them and Kotlin
 * initialises properties in declaration order.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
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
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.onClick

@Suppress("ClassName")
class FuelPaymentGasStartingControllerUi(
  @ForegroundActivityContext
  override val ctx: Context,
  private val viewModel: FuelPaymentStatusViewModel
) : Ui {

  /**
   * Back presses go to the view model rather than being handled here.
   */
  val toolbar = view(::MozenToolbar) {
    setOnBackClick { viewModel.onBackPressed() }
  }

  /**
   * The sheet spans from the toolbar's bottom to the parent's bottom and gives a white rounded-top
   * background behind the text stack.
   */
  val sheet = view(::View) {
    background = resources.getDrawable(R.drawable.bg_white_primary_rounded_top_16dp)
  }

  @Suppress("LocalVariableName", "MemberVisibilityCanBePrivate")
  val statusImage = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    // Both casts are tried so the animation starts whichever drawable class is inflated; a
    // non-animated drawable matches neither and stays still.
    setImageResource(R.drawable.img_gas_status_initial_animated)
    (drawable as? AnimatedVectorDrawableCompat)?.start()
    (drawable as? AnimatedVectorDrawable)?.start()
  }

  val titleText = textView {
    text = "Запускаем колонку"
    applyStyleOption5()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
  }

  val subtitleText = textView {
    applyStyleOption5()
    setPrimaryTextColor()
    text = "Дождитесь заправщика"
    gravity = Gravity.CENTER
  }

  private val disclaimer = textView {
    applyStyleOption7()
    setPrimaryTextColor()
    text = "Самостоятельно заправляться газом запрещено"
    gravity = Gravity.CENTER
  }

  val cancelButton = textView {
    applyStyleOption9()
    setAccentTextColor()
    setSelectableBackground()

    text = "Отменить"

    gravity = Gravity.CENTER
    onClick { viewModel.cancelFlow() }
  }

  /**
   * Text and image are chained from the sheet top: the title is 16 ydip down and 48 tall, and the
   * image starts 48 below it. So the image spans sheet.top + 112 to sheet.top + 344 ydip.
   */
  override val root: ContourLayout = view(::ContourLayout) {
    toolbar.layoutBy(
      x = parentWidth(),
      y = topTo { parent.top() }
    )

    sheet.layoutBy(
      x = parentWidth(),
      y = topTo { toolbar.bottom() } bottomTo { parent.bottom() }
    )

    titleText.layoutBy(
      x = parentWidth(16),
      y = topTo { sheet.top() + 16.ydip } heightOf { 48.ydip }
    )

    statusImage.layoutBy(
      x = parentWidth(),
      y = topTo { titleText.bottom() + 48.ydip } heightOf { 232.ydip }
    )

    subtitleText.layoutBy(
      x = parentWidth(16),
      y = topTo { statusImage.bottom() }
    )

    disclaimer.layoutBy(
      x = parentWidth(16),
      y = topTo { subtitleText.bottom() + 8.ydip }
    )

    // The button is pinned to the bottom independently of the text chain, occupying parent.bottom
    // − 80 to parent.bottom − 24 ydip.
    cancelButton.layoutBy(
      x = parentWidth(),
      y = bottomTo { parent.bottom() - 24.ydip } heightOf { 56.ydip }
    )
  }

  init {
    // diff is keyed on fuelService, so this block only reacts to that property. INVISIBLE hides
    // the button while keeping it in the layout.
    viewModel.stateFlow.observe(root) {
      diff(FuelPaymentStatusViewModel.State::fuelService) { state ->
        // Cancelling is not offered for Benzuber stations
        cancelButton.visibility = if (state.fuelService != FuelService.Benzuber) View.VISIBLE else View.INVISIBLE
      }
    }
  }
}
