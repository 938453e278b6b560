/*
 * Builds the fuel top-up form screen: a toolbar, a scrolling card holding a title, balance
 * selector, amount input, tip chips and payment-systems block, and a bottom button, all placed
 * with ContourLayout constraints. User taps are forwarded to GasTopUpFormViewModel and logged
 * through AnalyticsLogger. The view model's stateFlow is observed on the root view, and each diff
 * block updates only the widgets tied to the state fields that changed. A balance-details panel
 * spans the whole root and is pushed down by padding taken from the balance selector once it has
 * been laid out.
 */
package ru.ralvodex.mozen.ui.gas.topup.form

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.analytics.core.service.logEventWithParams
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ErrorUM
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.showError
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.TipUM
import ru.ralvodex.mozen.ui.core.view.TipsSelectorView
import ru.ralvodex.mozen.ui.core.view.amountinput.AmountInputFieldView
import ru.ralvodex.mozen.ui.core.view.balance.details.BalanceDetailsView
import ru.ralvodex.mozen.ui.core.view.balance.selector.BalanceSelectorView
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
import ru.ralvodex.mozen.ui.gas.topup.form.view.alfapaymentsystems.AlfaPaymentSystemsView
import ru.ralvodex.mozen.ui.gas.topup.form.view.amountinput.amountInputFieldView
import ru.ralvodex.mozen.ui.gas.topup.form.view.balanceselector.balanceDetailsView
import ru.ralvodex.mozen.ui.gas.topup.form.view.balanceselector.balanceSelectorView
import ru.ralvodex.mozen.ui.gas.topup.view.FuelBalanceToolbar

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapCtxIfNeeded

/**
 * Properties initialize in declaration order, so every child view is created before the scrollView
 * and root blocks that position it.
 */
class GasTopUpFormControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  val viewModel: GasTopUpFormViewModel,
  val analytics: AnalyticsLogger
) : Ui {

  val toolbar: FuelBalanceToolbar = FuelBalanceToolbar(ctx).apply {
    backButton.setOnClickListener {
      // Back goes through the view model's onBackPressed.
      viewModel.onBackPressed()
    }
  }

  val title: TextView = textView {
    setPrimaryTextColor()
    applyTitleTextStyle()
    gravity = Gravity.CENTER_VERTICAL
  }

  val balanceSelector: BalanceSelectorView = balanceSelectorView(viewModel) {
    // The chosen balance is ignored here; picking any balance only asks the view model to show the
    // details panel.
    onBalanceSelected = { _ ->
      viewModel.updateBalanceDetailsVisibility(true)
    }
  }

  val balanceDetails: BalanceDetailsView = balanceDetailsView(viewModel) {
    // The details panel starts hidden.
    setVisibility(View.GONE)
  }

  val amountInput: AmountInputFieldView = amountInputFieldView(viewModel) {
    setOnClick {
      analytics.logEvent("FuelTopUp_OtherSum_Clicked")
    }
  }

  val tipsSelector: TipsSelectorView = view(::TipsSelectorView) {
    setItemClickListener { tip ->
      val moneyTipUM = (tip as TipUM.MoneyAmountTipUM)
      amountInput.setAmount(moneyTipUM.money)
      analytics.logEventWithParams("FuelTopUp_Chips_Clicked", "amount" to moneyTipUM.formattedAmount)
    }
  }

  /**
   * White strip that fills the space from the scroll area's bottom to the screen bottom, behind
   * the button.
   */
  private val buttonBackground: View =
    view(::View) { setBackgroundResource(R.color.white) }

  val topUpButton: MozenButton = view(::MozenButton) {
    text = "Пополнить"
    setOnClickListener { viewModel.proceedTopUp() }
  }

  val paymentSystems: AlfaPaymentSystemsView = AlfaPaymentSystemsView(ctx).apply {
    id = View.NO_ID
  }

  val scrollView: NestedScrollView = view(::ContourLayout) {
    setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)

    // The card's views form a vertical chain, each top tied to the bottom of the view above,
    // starting 16dp below the card top.
    title.layoutBy(
      x = leftTo {
        parent.left() + 16.xdip
      }.rightTo {
        parent.right() - 16.xdip
      },
      y = topTo {
        parent.top() + 16.ydip
      }.heightOf {
        48.ydip
      }
    )

    balanceSelector.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = topTo {
        title.bottom() + 8.ydip
      }
    )

    amountInput.layoutBy(
      x = matchParentX(dip(16), dip(16)),
      y = topTo {
        balanceSelector.bottom() + 16.ydip
      }
    )

    tipsSelector.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = topTo {
        amountInput.bottom()
      }
    )

    paymentSystems.layoutBy(
      x = leftTo {
        parent.left() + 16.xdip
      }.rightTo {
        parent.right() - 16.xdip
      },
      y = topTo {
        tipsSelector.bottom() + 32.ydip
      }
    )

    // Height is the larger of the available height and the payment block's bottom. For example,
    // 600 available with a bottom of 750 gives 750, so the card scrolls, while a bottom of 400
    // gives 600, so the rounded background still fills the viewport.
    contourHeightOf { available ->
      YInt(maxOf(available.value, paymentSystems.bottom().value))
    }
  }.wrapInNestedScrollView {
    isFillViewport = true
  }

  override val root: ContourLayout = view(::ContourLayout) {
    toolbar.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = topTo {
        parent.top()
      }
    )

    // The scroll area runs from the toolbar's bottom to 8dp above the button, so its height
    // depends on the button's measured height.
    scrollView.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = topTo {
        toolbar.bottom()
      }.bottomTo {
        topUpButton.top() - 8.ydip
      }
    )

    buttonBackground.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = topTo {
        scrollView.bottom()
      }.bottomTo {
        parent.bottom()
      }
    )

    topUpButton.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = bottomTo {
        // Only the bottom edge is set, 24dp above the parent's bottom, so the button keeps its own
        // measured height.
        parent.bottom() - 24.ydip
      }
    )

    // The details panel spans the full root, overlapping the toolbar, card and button.
    balanceDetails.layoutBy(
      x = leftTo {
        parent.left()
      }.rightTo {
        parent.right()
      },
      y = topTo {
        parent.top()
      }.bottomTo {
        parent.bottom()
      }
    )
  }

  init {
    // post runs after layout, when balanceSelector.bottom is measured; it is the selector's bottom
    // inside the scroll card, not inside root.
    balanceSelector.post {
      balanceDetails.setPadding(0, balanceSelector.bottom, 0, 0)
    }

    viewModel.stateFlow.observe(root) {
      diff(GasTopUpFormViewModel.State::selectedBalance) { state ->
        title.text = when (state.selectedBalance) {
          is BalanceSelectorBalanceUM.ParkBalanceUM -> "Пополнить со счета"
          else -> "Пополнить с карты"
        }
      }

      diff(GasTopUpFormViewModel.State::selectedBalanceId) { state ->
        paymentSystems.setVisibility(
          when (state.selectedBalanceId) {
            "new_card" -> View.VISIBLE
            else -> View.GONE
          }
        )
      }

      diff(GasTopUpFormViewModel.State::isAmountValid, GasTopUpFormViewModel.State::amount) { state ->
        topUpButton.isEnabled = state.isAmountValid && (state.amount?.isPositive ?: false)
      }

      diff(GasTopUpFormViewModel.State::gasBalance) { state ->
        val balance = state.gasBalance
        val tips = balance?.topUpTips
        tipsSelector.setVisibility(
          when {
            // Chips are hidden when gasBalance is null or has no tips, and the data is still reset
            // to an empty list so old chips are cleared.
            tips.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
          }
        )
        tipsSelector.setData(tips.orEmpty().filterIsInstance<TipUM>())
        // The toolbar balance changes only when a value is present; null keeps the last one shown.
        balance?.balance?.let { toolbar.setBalance(it) }
      }

      diff(GasTopUpFormViewModel.State::processTopUpState) { state ->
        val async = state.processTopUpState
        topUpButton.loading = async.isLoading()
        // A failure is shown each time processTopUpState changes to a Fail value; the button's
        // spinner follows isLoading on every change.
        if (async.isFail()) {
          root.showAsyncFailure(async as Async.Fail<*>)
        }
      }

      diff(GasTopUpFormViewModel.State::proceedError) { state ->
        val error = state.proceedError
        // A non-null error is shown as a message whenever proceedError changes; going back to null
        // shows nothing.
        if (error != null) {
          root.showError(ErrorUM.Message(error, null))
        }
      }
    }
  }
}
