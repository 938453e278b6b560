/*
 * Shows the details of a successful fuel payment: a toolbar, a scrollable white card with the
 * station image, the amount, detail rows, a text line and a "questions" link, and a home button
 * pinned to the bottom. The views are created as properties, then placed inside the root layout,
 * and the init block fills them from the view model's state. The info icon and the questions link
 * both call openInfo, and the home button calls onBackPressed. The texts change only while the
 * payment state is Success.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui


import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.paris.extensions.style
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.fuel.payment.common.view.TableRowItemView
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.FuelPaymentStateUM

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Takes the foreground activity context for every view it builds, and the shared view model for
 * both reading state and handling clicks.
 */
class FuelPaymentSuccessControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  val viewModel: FuelPaymentStatusViewModel
) : Ui {

  val toolbar: MozenToolbar = MozenToolbar(ctx, null)

  val stationImage: ImageView = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setImageResource(R.drawable.img_gas_station_success_216_182dp)
  }

  val amountView: TextView = textView {
    style(TextStyle.montserratSemibold24_32)
    setPrimaryTextColor()
    gravity = Gravity.CENTER
  }

  val addressView: TextView = textView {
    applyStyleOption7()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
  }

  /**
   * Each row gets a fixed label here, and its value is set later from the Success state.
   */
  val paidRow: TableRowItemView = view(::TableRowItemView) {
    setLabel("Оплачено")
  }

  val fuelRow: TableRowItemView = view(::TableRowItemView) {
    setLabel("Топливо")
  }

  val columnRow: TableRowItemView = view(::TableRowItemView) {
    setLabel("Колонка")
  }

  val priceRow: TableRowItemView = view(::TableRowItemView) {
    setLabel("Цена")
  }

  val commentView: TextView = textView {
    applyStyleOption12()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
  }

  val questionsView: TextView = textView {
    text = "Есть вопросы?"
    applyStyleOption9()
    setAccentTextColor()
    gravity = Gravity.CENTER
    setSelectableBackground()
    // Opens the same info action as the icon next to the toolbar, so the screen has two ways in.
    setOnClickListener { viewModel.openInfo() }
  }

  val homeButton: MozenButton = MozenButton(ctx).apply {
    text = "На главную"
    setOnClickListener { viewModel.onBackPressed() }
  }

  /**
   * Kotlin runs property initializers in the order they are declared, so every view used here must
   * be declared above this line, or it would still be null when the layout is built.
   */
  override val root: View = run {
    val iconImage = imageView {
      setImageResource(R.drawable.ic_info_24dp)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setSelectableBackgroundBorderless()
      setOnClickListener { viewModel.openInfo() }
    }
    val bottomBackground = View(ctx).apply { setBackgroundResource(R.color.white) }

    // Each view's top is tied to the bottom of the view above it, so the card is a single vertical
    // chain. Putting a new row in means changing the link for the view that follows it.
    val content = view(::ContourLayout) {
      setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
      stationImage.layoutBy(
        leftTo { parent.left() }.rightTo { parent.right() },
        topTo { parent.top() + 24.ydip }.heightOf { 182.ydip }
      )
      amountView.layoutBy(parentWidth(16), topTo { stationImage.bottom() + 16.ydip })
      addressView.layoutBy(parentWidth(16), topTo { amountView.bottom() + 8.ydip })
      paidRow.layoutBy(parentWidth(), topTo { addressView.bottom() + 20.ydip })
      fuelRow.layoutBy(parentWidth(), topTo { paidRow.bottom() + 8.ydip })
      columnRow.layoutBy(parentWidth(), topTo { fuelRow.bottom() + 8.ydip })
      priceRow.layoutBy(parentWidth(), topTo { columnRow.bottom() + 8.ydip })
      commentView.layoutBy(parentWidth(16), topTo { priceRow.bottom() + 20.ydip })
      questionsView.layoutBy(
        parentWidth(),
        topTo { commentView.bottom() + 48.ydip }.heightOf { 56.ydip }
      )
      // At least the available height, and enough to keep 32dp below the questions link
      contourHeightOf { available ->
        YInt(maxOf(available.value, (questionsView.bottom() + 32.ydip).value))
      }
    }
    // With isFillViewport, a short card is stretched to the viewport. For example, if 600 is
    // available and the questions link ends at 500, the card is 600. If the link ends at 700, the
    // card is 732 and it scrolls.
    val scrollView = content.wrapInNestedScrollView { isFillViewport = true }

    // The scroll view fills the space between the toolbar and the home button. The white
    // background starts 8dp above the button so that the area behind it is covered.
    ContourLayout(ctx).apply {
      toolbar.layoutBy(parentWidth(), topTo { parent.top() })
      scrollView.layoutBy(
        parentWidth(),
        topTo { toolbar.bottom() }.bottomTo { homeButton.top() }
      )
      bottomBackground.layoutBy(
        leftTo { parent.left() }.rightTo { parent.right() },
        topTo { homeButton.top() - 8.ydip }.bottomTo { parent.bottom() }
      )
      // The 48dp info icon is laid out after the toolbar and sits inside the toolbar's top-right
      // corner.
      iconImage.layoutBy(
        rightTo { parent.right() - 4.xdip }.widthOf { 48.xdip },
        topTo { parent.top() }.heightOf { 48.ydip }
      )
      homeButton.layoutBy(parentWidth(), bottomTo { parent.bottom() - 24.ydip })
    }
  }

  init {
    // The state is watched through root and handled with diff on paymentState. Any state that is
    // not Success leaves the texts as they already are.
    viewModel.stateFlow.observe(root) {
      diff(FuelPaymentStatusViewModel.State::paymentState) { state ->
        val success = state.paymentState as? FuelPaymentStateUM.Success
        if (success != null) {
          amountView.text = success.gasAmount.formatMoney(withCurrency = true) + " заправлено"
          addressView.text = success.date
          paidRow.setValue(success.paid.formatMoney(withCurrency = true))
          fuelRow.setValue(success.gasType)
          // The dispenser gets a "№ " prefix, so 3 becomes "№ 3".
          columnRow.setValue("№ " + success.dispenser)
          // The formatted price gets a per-litre suffix.
          priceRow.setValue(success.gasPrice.formatMoney(withCurrency = true) + "/л")
          commentView.text = success.address
        }
      }
    }
  }
}
