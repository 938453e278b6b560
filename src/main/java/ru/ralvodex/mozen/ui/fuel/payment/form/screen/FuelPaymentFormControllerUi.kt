/*
 * Builds the fuel payment form screen as a Splitties Ui. A dark root ContourLayout holds a header,
 * a scrollable white card with the amount input, tip chips and two limit tips, and a bottom area
 * with the submit and top-up buttons. User actions go from view listeners into the view model:
 * fuel choice, roubles, liters, back, help and top-up navigation. The init block observes the view
 * model's stateFlow, and its diff blocks run updater objects only for the state fields that
 * changed. The views are declared as properties before root, because Kotlin initialises properties
 * in declaration order and root's layout block already refers to them.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.analytics.core.service.logEventWithParams
import ru.ralvodex.mozen.ui.core.style.applyButtonTextStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionStyle
import ru.ralvodex.mozen.ui.core.style.applySubtitleStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.TipUM
import ru.ralvodex.mozen.ui.core.view.TipsSelectorView
import ru.ralvodex.mozen.ui.fuel.payment.common.view.FuelPaymentHeaderView
import ru.ralvodex.mozen.ui.fuel.payment.form.routing.FuelFormFlow
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.view.FuelAmountInputView
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.view.FuelCheckoutDialog
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.view.FuelLimitTipView
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelPaymentFormControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: FuelPaymentFormViewModel,
  val analytics: AnalyticsLogger
) : Ui {

  override val ctx: Context = ctx

  val header = ctx.view({ FuelPaymentHeaderView(it, analytics) }) {
    // Keeps the existing padding but sets the bottom to 32dp. Root pins the header's bottom 32dp
    // below contentContainer's top, so the header runs under the card's rounded top, and this
    // padding keeps its content out of that overlap.
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, dip(32))

    // The back button goes through the view model's onBackPressed.
    toolbar.backIcon.setOnClickListener {
      viewModel.onBackPressed()
    }

    // Only the chosen id is sent to the view model; the visible selection comes back through
    // SelectedFuelTypeUpdater once the state changes.
    fuelSelector.itemClickListener = { um ->
      viewModel.setSelectedFuel(um.fuelTypeId)
    }

    // Sends the same FuelCardTopUpRequested event as topUpButton, so tapping the card balance and
    // the button lead to one navigation path.
    toolbar.cardBalanceView.setOnClickListener {
      viewModel.navigator.handleEvent(FuelFormFlow.Event.FuelCardTopUpRequested)
    }

    toolbar.infoIcon.setOnClickListener {
      viewModel.showHelp()
    }
  }

  var headerShown = true

  val topBackground = ctx.view(::View) {
    setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
  }

  val amountTitle = ctx.textView {
    gravity = Gravity.CENTER_HORIZONTAL
    applyTitleStyle()
    setPrimaryTextColor()
  }

  val hintText = ctx.textView {
    text = "Укажите количество топлива"
    gravity = Gravity.CENTER_HORIZONTAL
    applySubtitleStyle()
    setPrimaryTextColor()
  }

  /**
   * The roubles and liters listeners each push their own value to the view model; the state
   * observer in init writes the resulting pair back into this view.
   */
  val amountInput = ctx.view({ FuelAmountInputView(it) }) {
    clickListener = {
      analytics.logEvent("FuelPayment_OtherSum_Clicked")
    }
    roublesChangeListener = { roubles ->
      viewModel.setRoubles(roubles)
    }
    litersChangeListener = { liters ->
      viewModel.setLiters(liters)
    }
  }

  val tipsSelector = ctx.view({ TipsSelectorView(it) }) {
    // A money chip fills the input with its amount; other tip kinds change nothing here.
    setItemClickListener { tip ->
      analytics.logEventWithParams(
        "FuelPayment_Chips_Clicked",
        "amount" to (tip as TipUM.MoneyAmountTipUM).formattedAmount
      )
      if (tip is TipUM.MoneyAmountTipUM) {
        amountInput.roubles = tip.money
      }
    }
  }

  /**
   * One tip view per row, for the sum available by limit and by balance. LimitTipsUpdater fills
   * both.
   */
  val limitTipByLimit = FuelLimitTipView(ctx)
  val limitTipByBalance = FuelLimitTipView(ctx)
  /**
   * A vertical stack of two horizontal rows, each a tip view with a two-line caption centred 8dp
   * to its right; an 8dp bottom margin separates the rows.
   */
  val limitTipsLayout = ctx.view({ LinearLayout(it) }) {
    orientation = LinearLayout.VERTICAL
    addView(
      context.view({ LinearLayout(it) }) {
        addView(limitTipByLimit,
          LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
        addView(
          textView {
            text = "Доступная сумма\nпо лимиту"
            applyCaptionStyle()
            setPrimaryTextColor()
          },
          LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            leftMargin = dip(8)
          }
        )
      },
      LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
        bottomMargin = dip(8)
      }
    )
    addView(
      context.view({ LinearLayout(it) }) {
        addView(limitTipByBalance,
          LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
        addView(
          textView {
            text = "Доступная сумма\nпо балансу"
            applyCaptionStyle()
            setPrimaryTextColor()
          },
          LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            leftMargin = dip(8)
          }
        )
      },
      LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    )
  }

  /**
   * Receives the view model directly; its title, subtitle, totals and volume are set by the
   * Checkout updaters in init.
   */
  val checkoutDialog = FuelCheckoutDialog(ctx, viewModel)

  val bottomBackground = ctx.view(::View) {
    setBackgroundResource(R.color.white)
  }

  val submitButton = ctx.view({ MozenButton(it) }) {
    text = "Заправить"
    // Tapping submit only opens the checkout bottom sheet; it does not call the view model here.
    setOnClickListener {
      checkoutDialog.bottomSheet.show()
    }
  }

  val topUpButton = ctx.textView {
    applyButtonTextStyle()
    setAccentTextColor()
    setBackgroundResource(R.drawable.bg_transparent_accent_button)
    gravity = Gravity.CENTER
    // Starts hidden; its visibility changes in the diff block on amount, balance and station
    // fields, as its comment there says.
    visibility = View.GONE
    text = "Пополнить топливную карту"
    setOnClickListener {
      viewModel.navigator.handleEvent(FuelFormFlow.Event.FuelCardTopUpRequested)
    }
  }

  val contentContainer = ctx.view({ FrameLayout(it) }) {
    // Views are chained top to bottom, each placed from the previous one's bottom edge.
    // topBackground ends 24dp below the limit tips, the same value contourHeightOf uses. The white
    // rounded background therefore always matches the card's full height: if the limit tips end at
    // 400px, both are 400px plus 24dp.
    val content = context.view({ ContourLayout(it) }) {
      topBackground.applyLayout(
        parentWidth(),
        topTo { parent.top() }.bottomTo { limitTipsLayout.bottom() + 24.ydip }
      )
      amountTitle.applyLayout(
        parentWidth(),
        topTo { parent.top() + 24.ydip }
      )
      hintText.applyLayout(
        parentWidth(),
        topTo { amountTitle.bottom() + 8.ydip }
      )
      amountInput.applyLayout(
        leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
        topTo { hintText.bottom() + 16.ydip }
      )
      tipsSelector.applyLayout(
        parentWidth(),
        topTo { amountInput.bottom() + 16.ydip }
      )
      limitTipsLayout.applyLayout(
        leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
        topTo { tipsSelector.bottom() + 16.ydip }
      )
      contourHeightOf { limitTipsLayout.bottom() + 24.ydip }
    }
    // The scrollable content is pinned to the bottom of the container
    addView(
      content.wrapInNestedScrollView(),
      FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        gravity = Gravity.BOTTOM
      }
    )
  }

  /**
   * Laid out from the bottom up. topUpButton is 48dp tall and sits 16dp above the parent bottom;
   * submitButton sits 8dp above it; contentContainer ends 16dp above submit. bottomBackground
   * fills from that same 16dp gap to the bottom, so the white card and footer look continuous. The
   * header fills the space from the top to 32dp below the container's top.
   */
  override val root: ContourLayout = ctx.view({ ContourLayout(it) }) {
    setBackgroundResource(R.color.surface_dark_primary)
    header.applyLayout(
      parentWidth(),
      topTo { parent.top() }.bottomTo { contentContainer.top() + 32.ydip }
    )
    contentContainer.applyLayout(
      parentWidth(),
      bottomTo { submitButton.top() - 16.ydip }
    )
    bottomBackground.applyLayout(
      parentWidth(),
      topTo { submitButton.top() - 16.ydip }.bottomTo { parent.bottom() }
    )
    submitButton.applyLayout(
      parentWidth(),
      bottomTo { topUpButton.top() - 8.ydip }
    )
    topUpButton.applyLayout(
      parentWidth(16),
      bottomTo { parent.bottom() - 16.ydip }.heightOf { 48.ydip }
    )
  }

  init {
    // Captures the controller as ui so every updater receives it, whatever receivers the observe
    // and diff lambdas below have.
    val ui = this
    viewModel.stateFlow.observe(root) {

      // The dispenser number feeds both the form's amount title and the checkout sheet's title.
      diff(FuelPaymentFormViewModel.State::dispenserNumber) { state ->
        AmountTitleUpdater(ui)(state)
        CheckoutTitleUpdater(ui)(state)
      }

      // Fuel types and selection share one block, so after the list is rebuilt the selection is
      // reapplied to it.
      diff(
        FuelPaymentFormViewModel.State::fuelTypes,
        FuelPaymentFormViewModel.State::selectedFuelTypeId
      ) { state ->
        FuelTypesUpdater(ui)(state)
        SelectedFuelTypeUpdater(ui)(state)
      }

      diff(FuelPaymentFormViewModel.State::tips) { state ->
        TipsUpdater(ui)(state)
      }

      diff(FuelPaymentFormViewModel.State::gasPrice) { state ->
        GasPriceUpdater(ui)(state)
      }

      diff(
        FuelPaymentFormViewModel.State::roubles,
        FuelPaymentFormViewModel.State::liters,
        FuelPaymentFormViewModel.State::fuelCardBalance,
        FuelPaymentFormViewModel.State::isBenzuberStation,
        FuelPaymentFormViewModel.State::benzuberLimit
      ) { state ->
        if (amountInput.roubles != state.roubles) {
          amountInput.roubles = state.roubles
        }
        if (amountInput.liters != state.liters) {
          amountInput.liters = state.liters
        }
        // Limits, the top-up button and the checkout sheet's totals follow the amount shown in
        // the form.
        LimitTipsUpdater(ui)(state)
        CheckoutConfirmUpdater(ui)(state)
        CheckoutVolumeUpdater(ui)(state)
      }

      diff(FuelPaymentFormViewModel.State::fuelStationAddress) { state ->
        CheckoutSubtitleUpdater(ui)(state)
      }

      // fuelCardBalance is also in the amount block above; this block updates the balance display
      // on its own.
      diff(FuelPaymentFormViewModel.State::fuelCardBalance) { state ->
        FuelCardBalanceUpdater(ui)(state)
      }

      // Benzuber visibility reacts to the station flag alone, separately from the limit tips that
      // also read it.
      diff(FuelPaymentFormViewModel.State::isBenzuberStation) { state ->
        BenzuberVisibilityUpdater(ui)(state)
      }

      // The error is handed to the dialogs only when it changes; the same error repeated in later
      // states is not shown again.
      diff(FuelPaymentFormViewModel.State::proceedStateError) { state ->
        PaymentErrorHandler(ui)(state)
      }

      // penniesAvailable controls the amount input's number mode through NumbersOnlyUpdater.
      diff(FuelPaymentFormViewModel.State::penniesAvailable) { state ->
        NumbersOnlyUpdater(ui)(state)
      }

      // proceedState drives the submit button's loading look through SubmitLoadingUpdater.
      diff(FuelPaymentFormViewModel.State::proceedState) { state ->
        SubmitLoadingUpdater(ui)(state)
      }
    }
  }
}
