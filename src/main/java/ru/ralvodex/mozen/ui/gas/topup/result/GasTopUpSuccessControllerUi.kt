/*
 * Builds the success screen shown after a gas top-up, laid out with a ContourLayout and driven by
 * GasTopUpResultViewModel. On creation it asks the view model to fetch content, then observes its
 * state flow against the root view. Each of three reducers is keyed to one state property. The
 * fetch state switches between the result content, a centred progress bar and a retryable
 * no-content view. The result fills in the amounts, and the presence of an order id picks the
 * withdrawal label text. The toolbar back button and the submit button both go to the view model's
 * onBackPressed.
 */
package ru.ralvodex.mozen.ui.gas.topup.result

import android.content.Context
import android.view.View
import com.github.brarotia.meowflux.connect.StateDiff
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as reduce
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.AmountView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.topup.result.entity.GasTopUpResultUM
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Child views are declared as fields before root, so they already exist when root's layout block
 * positions them, and root exists before init passes it to observe.
 */
class GasTopUpSuccessControllerUi(
  @ForegroundActivityContext ctx: Context,
  private val viewModel: GasTopUpResultViewModel
) : Ui {
  override val ctx: Context = ctx

  private val contentBackground = view(::View) {
    setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
  }

  private val toolbar = view(::MozenToolbar) {
    // The navigation button calls onBackPressed() on the view model instead of closing the screen
    // directly.
    setOnBackClick { viewModel.onBackPressed() }
  }

  private val image = imageView {
    setImageResource(R.drawable.img_like_104dp)
  }

  private val amount = view(::AmountView) {
    applyStyleOption4()
    setPrimaryTextColor()
    pennyTextAppearance = R.style.TextAppearance_AppTheme_Body3
  }

  private val description = textView {
    setText(R.string.gas_top_up_result_description)
    applyStyleOption7()
    setPrimaryTextColor()
  }

  private val withdrawalLabel = textView {
    isSingleLine = true
    applyStyleOption7()
    setPrimaryTextColor()
  }

  private val divider = view(::View) {
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    setBackgroundResource(R.drawable.bg_dash_line_2_4)
  }

  private val amountLabel = textView {
    isSingleLine = true
    applyStyleOption7()
    setPrimaryTextColor()
  }

  /**
   * Submit does not finish anything itself: it goes through the same onBackPressed path as the
   * toolbar.
   */
  private val submitButton = view(::MozenButton) {
    setText(R.string.gas_top_up_result_success_submit)
    setOnClickListener { viewModel.onBackPressed() }
  }

  /**
   * The progress bar and no-content view start hidden; reduceFetchState alone decides when they
   * show.
   */
  private val progressBar = view(::MozenProgressBar) {
    visibility = View.GONE
  }

  private val noContent = view(::NoContentView) {
    visibility = View.GONE
    // Retry re-runs the same fetch that init starts, so the state flow drives the screen back
    // through loading.
    setOnRefreshClick { viewModel.fetchContent() }
  }

  override val root = view(::ContourLayout) {
    toolbar.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { parent.top() }
    )

    contentBackground.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    image.layoutBy(
      x = leftTo { parent.left() + 24.xdip }.widthOf { 104.xdip },
      y = topTo { toolbar.bottom() + 32.ydip }.heightOf { 104.ydip }
    )

    amount.layoutBy(
      x = leftTo { image.right() + 16.xdip }.rightTo { parent.right() - 24.xdip },
      y = topTo { image.top() + 12.ydip }
    )

    description.layoutBy(
      x = leftTo { amount.left() }.rightTo { amount.right() },
      y = topTo { amount.bottom() }
    )

    withdrawalLabel.layoutBy(
      x = leftTo { parent.left() + 24.xdip },
      y = topTo { image.bottom() + 12.ydip }
    )

    // Forms a 4dp-high leader line filling the gap between the two labels, inset 2dp from each and
    // ending 2dp above the withdrawal label's bottom, so its width depends on both label widths.
    divider.layoutBy(
      x = leftTo { withdrawalLabel.right() + 2.xdip }.rightTo { amountLabel.left() - 2.xdip },
      y = bottomTo { withdrawalLabel.bottom() - 2.ydip }.heightOf { 4.ydip }
    )

    // Right-aligned and sharing the withdrawal label's top, so the two labels read as one row with
    // the divider between them.
    amountLabel.layoutBy(
      x = rightTo { parent.right() - 24.xdip },
      y = topTo { withdrawalLabel.top() }
    )

    submitButton.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = bottomTo { parent.bottom() - 24.ydip }
    )

    progressBar.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = centerVerticallyTo { parent.centerY() }
    )

    noContent.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )
  }

  /**
   * The fetch is requested before observing, and the three reducers run in the order listed on
   * each emission.
   */
  init {
    viewModel.fetchContent()

    viewModel.stateFlow.observe(root) {
      reduceFetchState(this)
      reduceResultUM(this)
      reduceOrderId(this)
    }
  }

  /**
   * The block is keyed to fetchContentState, so it reacts to that property and not to result or
   * orderId.
   */
  private fun reduceFetchState(diff: StateDiff<GasTopUpResultViewModel.State>) = diff.reduce(GasTopUpResultViewModel.State::fetchContentState) { state ->
    val fetchContentState = state.fetchContentState
    // The content views, progress bar and no-content view each follow their own flag: on success
    // only the content shows; if no flag is true, all of them are hidden.
    val isSuccess = fetchContentState.isSuccess()
    image.visibility = isSuccess.visibleOrGone()
    amount.visibility = isSuccess.visibleOrGone()
    description.visibility = isSuccess.visibleOrGone()
    withdrawalLabel.visibility = isSuccess.visibleOrGone()
    divider.visibility = isSuccess.visibleOrGone()
    amountLabel.visibility = isSuccess.visibleOrGone()
    submitButton.visibility = isSuccess.visibleOrGone()

    val isLoading = fetchContentState.isLoading()
    progressBar.visibility = isLoading.visibleOrGone()

    val isFail = fetchContentState.isFail()
    noContent.visibility = isFail.visibleOrGone()
  }

  private fun reduceResultUM(diff: StateDiff<GasTopUpResultViewModel.State>) = diff.reduce(GasTopUpResultViewModel.State::result) { state ->
    val result = state.result as? GasTopUpResultUM.Success
    result?.let {
      amount.setMoneyValue(it.totalAmount)
      // The large amount view shows totalAmount, while this row label shows paidAmount with its
      // currency.
      amountLabel.text = it.paidAmount.formatMoney(withCurrency = true)
    }
  }

  private fun reduceOrderId(diff: StateDiff<GasTopUpResultViewModel.State>) = diff.reduce(GasTopUpResultViewModel.State::orderId) { state ->
    val orderId = state.orderId
    // A non-null orderId picks the card wording, and null picks the balance wording; the id itself
    // is never displayed.
    withdrawalLabel.setText(
      if (orderId != null) R.string.gas_top_up_result_withdrawal_amount_card
      else R.string.gas_top_up_result_withdrawal_amount_balance
    )
  }

  /**
   * GONE is used instead of INVISIBLE, so hidden views stop taking part in layout.
   */
  private fun Boolean.visibleOrGone(): Int = if (this) View.VISIBLE else View.GONE
}
