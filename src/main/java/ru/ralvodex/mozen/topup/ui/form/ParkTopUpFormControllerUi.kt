/*
 * Builds the top-up form screen in code and binds it to ParkTopUpFormViewModel. Child views are
 * created as properties, wired to view-model callbacks and analytics events, then placed by two
 * ContourLayouts: an inner scrolling card holding the form, and an outer root with the toolbar,
 * the scroll area, the pay button and a full-size balance details overlay. The init block starts
 * the content fetch and observes the state flow, using diff so each handler runs only when its
 * chosen state fields change. Properties are declared before any layout lambda that refers to
 * them, so reordering them can leave a reference uninitialised.
 */
package ru.ralvodex.mozen.topup.ui.form

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.analytics.core.service.logEventWithParams
import ru.ralvodex.mozen.topup.routing.ParkTopUpFormFlow
import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormViewModel.State
import ru.ralvodex.mozen.topup.ui.form.view.CardSelectorView
import ru.ralvodex.mozen.topup.ui.form.view.FuelBalanceToolbar
import ru.ralvodex.mozen.topup.ui.form.view.amountinput.amountInputFieldView
import ru.ralvodex.mozen.topup.ui.form.view.balanceselector.balanceDetailsView
import ru.ralvodex.mozen.topup.ui.form.view.balanceselector.balanceSelectorView
import ru.ralvodex.mozen.ui.core.style.applyStyleOption14
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.showError
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.TipUM
import ru.ralvodex.mozen.ui.core.view.TipsSelectorView
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ErrorUM
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Implements Ui by exposing root as the view to attach; every child view is built with ctx, the
 * foreground activity context.
 */
class ParkTopUpFormControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  val viewModel: ParkTopUpFormViewModel,
  val analytics: AnalyticsLogger
) : Ui {

  val toolbar = FuelBalanceToolbar(ctx)
    .apply {
      backButton.setOnClickListener { viewModel.onBackPressed() }
    }

  val hintView = textView {
    setPrimaryTextColor()
    applyStyleOption4()
    gravity = Gravity.CENTER_VERTICAL
  }

  val balanceSelector = balanceSelectorView(viewModel) {
    onBalanceSelected = { viewModel.updateSelectedBalance(it) }
  }

  val cardSelector = CardSelectorView(ctx).apply {
    onSelectedRequisiteClick = viewModel::showSelectRequisiteDialog
  }

  val balanceDetails = balanceDetailsView(viewModel) {
    // Starts hidden because root stretches it over the whole screen, so showing it covers the
    // form.
    isVisible = false
  }

  val amountInput = amountInputFieldView(viewModel) {
    setOnClick { analytics.logEvent("ParkTopUp_OtherSum_Clicked") }
  }


  val tipsSelector: TipsSelectorView = view(::TipsSelectorView) {
    // Fills the amount input with the tapped tip's money, then logs that chip's formatted amount.
    setItemClickListener { tip ->
      amountInput.setAmount((tip as TipUM.MoneyAmountTipUM).money)
      analytics.logEventWithParams(
        "ParkTopUp_Chips_Clicked", "amount" to tip.formattedAmount
      )
    }
  }

  val termsText: TextView = textView {
    applyStyleOption14()
    setTertiaryTextColor()
    gravity = Gravity.CENTER
    text = buildSpannedString {
      bold {
        append("Нажимая кнопку \"Пополнить\", вы подтверждаете, что согласны с условиями ")
      }
      val termsLink = "Соглашения об использовании сервиса Репейментс"
      // Taken after the bold prefix is appended, so the span below covers exactly the link text,
      // from this offset to offset plus its length.
      val termsLinkStart = length
      append(termsLink)
      setSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            // The event carries the app's package name as the module name.
            viewModel.navigator.handleEvent(
              ParkTopUpFormFlow.Event.WebViewAssetRequested(moduleName = viewModel.context.packageName)
            )
          }
        },
        termsLinkStart,
        termsLinkStart + termsLink.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    // ClickableSpan only receives taps when the TextView has a LinkMovementMethod; without it the
    // link renders but does nothing.
    movementMethod = LinkMovementMethod.getInstance()
  }

  val payButton = view(::MozenButton) {
    text = "Пополнить"
    setOnClickListener { viewModel.proceedTopUp() }
  }

  /**
   * Children stack top to bottom, each anchored to the previous one's bottom, e.g. cardSelector
   * starts 8dp below hintView.
   */
  val scrollView = view(::ContourLayout) {
    setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
    hintView.layoutBy(
      leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      topTo { parent.top() + 16.ydip }.heightOf { 40.ydip }
    )
    cardSelector.layoutBy(
      matchParentX(14.dip, 14.dip),
      topTo { hintView.bottom() + 8.ydip }
    )
    balanceSelector.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { cardSelector.bottom() + 16.ydip }
    )
    amountInput.layoutBy(
      matchParentX(16.dip, 16.dip),
      topTo { balanceSelector.bottom() + 16.ydip }
    )
    tipsSelector.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { amountInput.bottom() + 12.ydip }
    )
    termsText.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { tipsSelector.bottom() + 24.ydip }
    )
    // Ends the content 16dp below termsText, which gives the NestedScrollView its scrollable
    // height.
    contourHeightOf { termsText.bottom() + 16.ydip }
  }.wrapInNestedScrollView {
    // Stretches the content to at least the viewport height, so the rounded white background fills
    // the space when the form is short.
    isFillViewport = true
  }

  override val root = view(::ContourLayout) {
    toolbar.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { parent.top() }
    )
    // The scroll area fills the gap from the toolbar's bottom to 16dp above the pay button.
    scrollView.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { toolbar.bottom() }.bottomTo { payButton.top() - 16.ydip }
    )
    // A white strip from 16dp above the scroll view's bottom down to the screen bottom. It is
    // added before payButton, so the button draws on top of it.
    view(::View) { setBackgroundResource(R.color.white) }.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { scrollView.bottom() - 16.ydip }.bottomTo { parent.bottom() }
    )
    payButton.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      bottomTo { parent.bottom() - 16.ydip }
    )
    // Added last, so it draws above every other child.
    balanceDetails.layoutBy(
      leftTo { parent.left() }.rightTo { parent.right() },
      topTo { parent.top() }.bottomTo { parent.bottom() }
    )
  }

  init {

    // Position the details overlay once the selector has been laid out
    balanceSelector.post {
      // Posting defers the read until after layout, when bottom holds a real value; the overlay is
      // then shifted down by that amount.
      balanceDetails.translationY = balanceSelector.bottom.toFloat()
    }

    // Loading starts as soon as the UI object is constructed.
    viewModel.fetchContent()

    viewModel.stateFlow
      .observe(root) {
        // Runs only when the selected id or the requisite list changes; a null selectedRequisite
        // leaves the previously shown card in place.
        diff(State::selectedRequisiteId, State::requisites) { it.selectedRequisite?.let(cardSelector::setRequisite) }

        diff(State::processTopUpState) { state ->
          val processTopUpState = state.processTopUpState
          // The button shows loading while the top-up is in progress; a failure is reported on
          // root each time processTopUpState changes to a Fail.
          payButton.loading = processTopUpState.isLoading()
          if (processTopUpState.isFail()) {
            root.showAsyncFailure(processTopUpState as Async.Fail<*>)
          }
        }
        // Only a non-null proceedError is shown, as a message without extra data.
        diff(State::proceedError) { state -> state.proceedError?.also { root.showError(ErrorUM.Message(it, null)) } }
        diff(State::contentState, State::cardsState) {
          // The form stays invisible, keeping its space, until both content and cards are Success;
          // for example, content Success with cards Loading keeps it hidden.
          scrollView.isInvisible = it.contentState !is Async.Success<*> || it.cardsState !is Async.Success<*>
        }
      }
  }
}
