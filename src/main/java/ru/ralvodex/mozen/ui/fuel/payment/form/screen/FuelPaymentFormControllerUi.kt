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
import ru.ralvodex.mozen.ui.core.util.connectToParentX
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
    // Only the bottom padding is replaced; 32dp here matches the 32dp overlap of the content card
    // in root.
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, dip(32))

    // The back button resets the form through initialize rather than leaving the screen.
    toolbar.backButton.setOnClickListener {
      viewModel.initialize()
    }

    fuelTypesSelector.setItemClickListener { um ->
      viewModel.setSelectedFuel(um.fuelTypeId)
    }

    // Both this toolbar button and topUpButton below send the same FuelCardTopUpRequested event.
    toolbar.topUpButton.setOnClickListener {
      viewModel.navigator.handleEvent(FuelFormFlow.Event.FuelCardTopUpRequested)
    }

    toolbar.helpButton.setOnClickListener {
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

  val amountInput = ctx.view({ FuelAmountInputView(it) }) {
    setClickListener {
      analytics.logEvent("FuelPayment_OtherSum_Clicked")
    }
    setRoublesChangeListener { roubles ->
      viewModel.setRoubles(roubles)
    }
    setLitersChangeListener { liters ->
      viewModel.setLiters(liters)
    }
  }

  val tipsSelector = ctx.view({ TipsSelectorView(it) }) {
    setItemClickListener { tip ->
      analytics.logEventWithParams(
        "FuelPayment_Chips_Clicked",
        "amount" to (tip as TipUM.MoneyAmountTipUM).amountText
      )
      // A tip sets the amount through amountInput rather than the view model, so the change
      // reaches state through the roubles change listener, the same path as typed input.
      if (tip is TipUM.MoneyAmountTipUM) {
        amountInput.roubles = tip.amount
      }
    }
  }

  val limitTipByLimit = FuelLimitTipView(ctx)
  val limitTipByBalance = FuelLimitTipView(ctx)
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

  val checkoutDialog = FuelCheckoutDialog(ctx, viewModel)

  val bottomBackground = ctx.view(::View) {
    setBackgroundResource(R.color.white)
  }

  val submitButton = ctx.view({ MozenButton(it) }) {
    text = "Заправить"
    setOnClickListener {
      viewModel.proceedPayment()
    }
  }

  val topUpButton = ctx.textView {
    applyButtonTextStyle()
    setAccentTextColor()
    setBackgroundResource(R.drawable.bg_transparent_accent_button)
    gravity = Gravity.CENTER
    visibility = View.GONE
    text = "Пополнить топливную карту"
    setOnClickListener {
      viewModel.navigator.handleEvent(FuelFormFlow.Event.FuelCardTopUpRequested)
    }
  }

  val contentContainer = ctx.view({ FrameLayout(it) }) {
    val content = context.view({ ContourLayout(it) }) {
      topBackground.applyLayout(
        connectToParentX(),
        topTo { parent.top() }.bottomTo { limitTipsLayout.bottom() + 24.ydip }
      )
      amountTitle.applyLayout(
        connectToParentX(),
        topTo { parent.top() + 24.ydip }
      )
      hintText.applyLayout(
        connectToParentX(),
        topTo { amountTitle.bottom() + 8.ydip }
      )
      amountInput.applyLayout(
        leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
        topTo { hintText.bottom() + 16.ydip }
      )
      tipsSelector.applyLayout(
        connectToParentX(),
        topTo { amountInput.bottom() + 16.ydip }
      )
      limitTipsLayout.applyLayout(
        leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
        topTo { tipsSelector.bottom() + 16.ydip }
      )
      // Content height ends 24dp below the tips, the same offset that bottoms topBackground, so
      // the white background always fills the full content height.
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

  override val root: ContourLayout = ctx.view({ ContourLayout(it) }) {
    setBackgroundResource(R.color.surface_dark_primary)
    // The header extends 32dp below the top of the content container, so the rounded white card
    // overlaps the header's bottom padding set above.
    header.applyLayout(
      connectToParentX(),
      topTo { parent.top() }.bottomTo { contentContainer.top() + 32.ydip }
    )
    // Only the bottom of the container is constrained; its height comes from the wrapped content,
    // so it grows upward from just above the submit button.
    contentContainer.applyLayout(
      connectToParentX(),
      bottomTo { submitButton.top() - 16.ydip }
    )
    // The white strip starts 16dp above the submit button, matching the gap under
    // contentContainer, so the card and the button area read as one white surface.
    bottomBackground.applyLayout(
      connectToParentX(),
      topTo { submitButton.top() - 16.ydip }.bottomTo { parent.bottom() }
    )
    // The submit button sits on topUpButton; when topUpButton is GONE, its 48dp slot still takes
    // space in Contour layout since its height is fixed here.
    submitButton.applyLayout(
      connectToParentX(),
      bottomTo { topUpButton.top() - 8.ydip }
    )
    topUpButton.applyLayout(
      connectToParentX(16),
      bottomTo { parent.bottom() - 16.ydip }.heightOf { 48.ydip }
    )
  }

  init {
    viewModel.stateFlow().observe(root) {

      diff(FuelPaymentFormViewModel.State::dispenserNumber) { state ->
        header.dispenserNumber = state.dispenserNumber
      }

      diff(
        FuelPaymentFormViewModel.State::fuelTypes,
        FuelPaymentFormViewModel.State::selectedFuelTypeId
      ) { state ->
        header.fuelTypesSelector.setFuelTypes(state.fuelTypes, state.selectedFuelTypeId)
      }

      diff(FuelPaymentFormViewModel.State::tips) { state ->
        tipsSelector.tips = state.tips
      }

      diff(FuelPaymentFormViewModel.State::gasPrice) { state ->
        header.fuelTypesSelector.prices = state.gasPrice
        checkoutDialog.fuelPrices = state.gasPrice
      }

      diff(
        FuelPaymentFormViewModel.State::roubles,
        FuelPaymentFormViewModel.State::liters,
        FuelPaymentFormViewModel.State::fuelCardBalance,
        FuelPaymentFormViewModel.State::proceedState,
        FuelPaymentFormViewModel.State::name
      ) { state ->
        if (amountInput.roubles != state.roubles) {
          amountInput.roubles = state.roubles
        }
        if (amountInput.liters != state.liters) {
          amountInput.liters = state.liters
        }
        // The dialog is rebound on any of these five fields so its totals, balance and name stay
        // consistent with the amount shown in the form.
        checkoutDialog.bind(state)
      }

      diff(FuelPaymentFormViewModel.State::fuelStationAddress) { state ->
        header.address = state.fuelStationAddress
      }

      diff(FuelPaymentFormViewModel.State::fuelStationName) { state ->
        amountTitle.text = state.fuelStationName
      }

      // With benzuber false the limit tips are GONE, and since topBackground and the content
      // height are measured from limitTipsLayout.bottom(), the card shrinks to end 24dp below the
      // tips selector.
      diff(FuelPaymentFormViewModel.State::benzuber) { state ->
        limitTipsLayout.visibility = if (state.benzuber) View.VISIBLE else View.GONE
      }

      diff(FuelPaymentFormViewModel.State::benzuberLimit) { state ->
        limitTipByLimit.amount = state.benzuberLimit
      }

      diff(FuelPaymentFormViewModel.State::benzuberBalance) { state ->
        limitTipByBalance.amount = state.benzuberBalance
      }

      // The error is handed to the view model only when it changes to a non-null value; the same
      // error repeated in later states is not shown again.
      diff(FuelPaymentFormViewModel.State::proceedStateError) { state ->
        state.proceedStateError?.let { viewModel.showError(it) }
      }

      // benzuberStation gates payment in both the fuel selector and the amount input so neither
      // allows entry when the other does not.
      diff(FuelPaymentFormViewModel.State::benzuberStation) { state ->
        header.fuelTypesSelector.isPaymentAvailable = state.benzuberStation
        amountInput.isPaymentAvailable = state.benzuberStation
      }

      diff(FuelPaymentFormViewModel.State::penniesAvailable) { state ->
        amountInput.isPenniesAvailable = state.penniesAvailable
      }

      diff(FuelPaymentFormViewModel.State::isLoading) { state ->
        submitButton.isLoading = state.isLoading
      }

      diff(FuelPaymentFormViewModel.State::isFuelCardTopUpAvailable) { state ->
        topUpButton.visibility = if (state.isFuelCardTopUpAvailable) View.VISIBLE else View.GONE
      }

      // The dialog follows state both ways, so closing it must go through the view model or the
      // next change of checkoutShown would reopen or re-dismiss it out of step.
      diff(FuelPaymentFormViewModel.State::checkoutShown) { state ->
        if (state.checkoutShown) checkoutDialog.show() else checkoutDialog.dismiss()
      }

      // headerShown is only stored and a layout pass requested; the layout lambdas that read it
      // are re-evaluated on requestLayout, so the flag must be set before the call.
      diff(FuelPaymentFormViewModel.State::headerExpanded) { state ->
        headerShown = state.headerExpanded
        root.requestLayout()
      }
    }
  }
}
