package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui

import ClickListeners.BalancesRefreshListener
import LayoutBuilders.ContourLayoutFactory
import ViewBuilders.BackgroundViewFactory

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
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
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

class FuelPaymentSuccessControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  val viewModel: FuelPaymentStatusViewModel
) : Ui {

  val toolbar: MozenToolbar = ContourLayoutFactory.toolbar(ctx, null, View.NO_ID)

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

  val paidRow: TableRowItemView = view(::TableRowItemView) {
    label = "Оплачено"
  }

  val fuelRow: TableRowItemView = view(::TableRowItemView) {
    label = "Топливо"
  }

  val columnRow: TableRowItemView = view(::TableRowItemView) {
    label = "Колонка"
  }

  val priceRow: TableRowItemView = view(::TableRowItemView) {
    label = "Цена"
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
    // The integer tells BalancesRefreshListener which action to run: 0 is the info icon, 1 is this
    // link and 2 is the home button. Keep the numbers distinct.
    setOnClickListener(BalancesRefreshListener(this@FuelPaymentSuccessControllerUi, 1))
  }

  val homeButton: MozenButton = ContourLayoutFactory.mozenButton(ctx, null, 6, 0, View.NO_ID).apply {
    text = "На главную"
    setOnClickListener(BalancesRefreshListener(this@FuelPaymentSuccessControllerUi, 2))
  }

  override val root: View = run {
    val iconImage = imageView {
      setImageResource(R.drawable.ic_info_24dp)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setSelectableBackgroundBorderless()
      setOnClickListener(BalancesRefreshListener(this@FuelPaymentSuccessControllerUi, 0))
    }
    val bottomBackground = BackgroundViewFactory.colorView(ctx, View.NO_ID, R.color.white)

    val content = view(::ContourLayout) {
      setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
      stationImage.layoutBy(
        leftTo { parent.left() }.rightTo { parent.right() },
        topTo { parent.top() + 24.ydip }.heightOf { 182.ydip }
      )
      amountView.layoutBy(matchParentWidth(16), topTo { stationImage.bottom() + 16.ydip })
      addressView.layoutBy(matchParentWidth(16), topTo { amountView.bottom() + 8.ydip })
      paidRow.layoutBy(matchParentWidth(), topTo { addressView.bottom() + 20.ydip })
      fuelRow.layoutBy(matchParentWidth(), topTo { paidRow.bottom() + 8.ydip })
      columnRow.layoutBy(matchParentWidth(), topTo { fuelRow.bottom() + 8.ydip })
      priceRow.layoutBy(matchParentWidth(), topTo { columnRow.bottom() + 8.ydip })
      commentView.layoutBy(matchParentWidth(16), topTo { priceRow.bottom() + 20.ydip })
      questionsView.layoutBy(
        matchParentWidth(),
        topTo { commentView.bottom() + 48.ydip }.heightOf { 56.ydip }
      )
      // At least the available height, and enough to keep 32dp below the questions link
      contourHeightOf { available ->
        YInt(maxOf(available.value, (questionsView.bottom() + 32.ydip).value))
      }
    }
    // isFillViewport lets the content stretch to the viewport, which works with the
    // contourHeightOf rule so the white rounded background reaches the bottom on tall screens.
    val scrollView = content.wrapInNestedScrollView { isFillViewport = true }

    ContourLayoutFactory.contourLayout(ctx, View.NO_ID).apply {
      toolbar.layoutBy(matchParentWidth(), topTo { parent.top() })
      // The scroll area ends at the button's top, so the button stays fixed and the content
      // scrolls behind the toolbar and above it.
      scrollView.layoutBy(
        matchParentWidth(),
        topTo { toolbar.bottom() }.bottomTo { homeButton.top() }
      )
      // Starts 8dp above the button so scrolled content does not show through the gap around it.
      bottomBackground.layoutBy(
        leftTo { parent.left() }.rightTo { parent.right() },
        topTo { homeButton.top() - 8.ydip }.bottomTo { parent.bottom() }
      )
      // Laid out after the toolbar so it draws on top of it; a 48dp square keeps the touch target
      // at the usual minimum size.
      iconImage.layoutBy(
        rightTo { parent.right() - 4.xdip }.widthOf { 48.xdip },
        topTo { parent.top() }.heightOf { 48.ydip }
      )
      homeButton.layoutBy(matchParentWidth(), bottomTo { parent.bottom() - 24.ydip })
    }
  }

  init {
    // Bound to root, so updates follow the view's attachment. Only the paymentState slice is
    // selected, so other state changes do not rebind these views.
    viewModel.stateFlow.observe(root) {
      diff(FuelPaymentStatusViewModel.State::paymentState) { state ->
        val success = state.paymentState as? FuelPaymentStateUM.Success
        // Any non-Success state leaves the views as they were, so a screen built before success
        // arrives shows empty amount, rows and comment.
        if (success != null) {
          amountView.text = success.gasAmount.formatMoney(withShortCurrency = true) + " заправлено"
          // addressView shows the date and commentView shows the address; the field names and view
          // names do not match, and changing one side alone swaps what the user sees.
          addressView.text = success.date
          paidRow.value = success.paid.formatMoney(withShortCurrency = true)
          fuelRow.value = success.gasType
          // For example, dispenser 3 gives "№ 3".
          columnRow.value = "№ " + success.dispenser
          // The price is per litre, for example "52,10 ₽/л", depending on formatMoney.
          priceRow.value = success.gasPrice.formatMoney(withShortCurrency = true) + "/л"
          commentView.text = success.address
        }
      }
    }
  }
}
