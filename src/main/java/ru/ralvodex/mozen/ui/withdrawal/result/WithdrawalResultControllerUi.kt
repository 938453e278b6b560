/*
 * Builds the screen shown once a withdrawal request is accepted: a toolbar, a scrollable rounded
 * panel with the received amount, fee and total rows, a note, an optional banner, referral and
 * advertisement, and a confirm button pinned to the bottom. Views are created up front, then
 * positioned with Contour constraints that chain each view below the one before it, so moving or
 * hiding one shifts everything after it. After construction, the init block subscribes to the view
 * model's state flow and updates only the views tied to each observed State property. Taps are
 * forwarded to the view model: back, confirm, referral details and the banner's web view request.
 */
package ru.ralvodex.mozen.ui.withdrawal.result

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt
import com.squareup.contour.YInt
import java.util.UUID
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescription
import ru.ralvodex.mozen.ui.core.advertisement.advertisementView
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption13
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.horizontalMargins
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.AmountView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.AlfaBannerOnPaymentsView
import ru.ralvodex.mozen.ui.withdrawal.result.view.RowView
import ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Owns no state of its own; every value shown comes from viewModel.stateFlow, and root is what the
 * caller attaches.
 */
class WithdrawalResultControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  val viewModel: WithdrawalResultViewModel
) : Ui {

  val toolbar = view(::MozenToolbar) {
    // Back in the toolbar calls onBackPressed() rather than confirm().
    setOnBackClick { viewModel.onBackPressed() }
  }

  val titleView = textView {
    setPrimaryTextColor()
    applyStyleOption4()
    gravity = Gravity.CENTER_VERTICAL
    text = "Заявка принята"
    gravity = Gravity.CENTER
  }

  val checkIcon = imageView {
    setImageResource(R.drawable.img_like_104dp)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
  }

  /**
   * Stays blank until the state carries a non-null receivedAmount.
   */
  val amountView = view(::AmountView) {
    applyStyleOption4()
    setPrimaryTextColor()
    pennyTextAppearance = R.style.TextAppearance_AppTheme_Body1
  }

  val toRequisiteView = textView {
    applyStyleOption7()
    setPrimaryTextColor()
  }

  val commissionRow = view(::RowView) {
    setLabel("Комиссия за вывод")
  }

  val taxRow = view(::RowView) {
    setLabel("С таксометра списано")
  }

  val noteView = textView {
    applyStyleOption12()
    setSecondaryTextColor()
    text = "Вывод средств будет обработан банком в\u00a0порядке\u00a0очереди."
    gravity = Gravity.CENTER
  }

  val adView = advertisementView()

  // Park referral UI (will be visible only when referral != null)
  val parkReferralPromptView = textView {
    applyStyleOption13()
    setSecondaryTextColor()
    text = "ПРИГЛАСИТЕ ДРУЗЕЙ В ПАРК"
    visibility = View.GONE
  }

  /**
   * Starts hidden; the parkReferral diff in init shows it and fills its texts.
   */
  val parkReferralDescription = view(::ParkReferralDescription) {
    visibility = View.GONE
    setOnClick {
      viewModel.showParkReferralDetails()
    }
  }

  /**
   * Private because only rootLayout places it and only confirm() reacts to it.
   */
  private val toRequestAdditionalInfoButton = view(::MozenButton) {
    text = "Понятно, жду"
    setOnClickListener { viewModel.confirm() }
  }

  /**
   * Each tap logs the analytics event, then asks the navigator to open a web view. A new random
   * UUID is built on every tap, so two taps send two different extId values.
   */
  val alfaBannerView = AlfaBannerOnPaymentsView(ctx).apply {
    visibility = View.GONE
    onBannerClick = {
      viewModel.analytics.logEvent("alfa_banner_payments_clicked")
      viewModel.navigator.handleEvent(
        WithdrawalFlow.Event.WebViewRequested("https://link.payouts.example/Y54dR?extId=${UUID.randomUUID()}")
      )
    }
  }

  /**
   * clipChildren is false so children drawn past their bounds are not cut off at the rounded
   * panel's edge.
   */
  private val content = view(::ContourLayout) {
    clipChildren = false
    setBackgroundResource(R.drawable.bg_top_rounded_corners)

    titleView.layoutBy(
      matchParentWidth(12),
      topTo { YInt(parent.padding().top) + 16.ydip }.heightOf { 48.ydip }
    )

    checkIcon.layoutBy(
      leftTo { XInt(parent.padding().left) + 32.xdip }.widthOf { 104.xdip },
      topTo { titleView.bottom() + 8.ydip }.heightOf { 104.ydip }
    )

    amountView.layoutBy(
      leftTo { checkIcon.right() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      topTo { checkIcon.top() + 8.ydip }
    )

    toRequisiteView.layoutBy(
      leftTo { checkIcon.right() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      topTo { amountView.bottom() + 4.ydip }
    )

    // Below both the icon and the requisite text, whichever ends lower
    commissionRow.layoutBy(
      matchParentWidth(24),
      topTo {
        // The comparison uses raw pixel values and then wraps the larger one back into YInt.
        // Example with the icon's top at T: the icon ends at T+104, giving T+120. With a 30dp
        // amount and a 40dp requisite text, the requisite ends at T+8+30+4+40 = T+82, giving
        // T+110, so T+120 wins. A wrapped 80dp requisite ends at T+122 and gives T+150 instead.
        YInt(maxOf((checkIcon.bottom() + 16.ydip).value, (toRequisiteView.bottom() + 28.ydip).value))
      }
    )

    taxRow.layoutBy(
      matchParentWidth(24),
      topTo { commissionRow.bottom() + 4.ydip }
    )

    noteView.layoutBy(
      matchParentWidth(32),
      topTo { taxRow.bottom() + 16.ydip }
    )

    // The banner sits directly under the note, and the referral prompt is anchored 40dp below the
    // banner's bottom.
    alfaBannerView.layoutBy(
      horizontalMargins(16, 16),
      topTo { noteView.bottom() + 20.ydip }
    )

    parkReferralPromptView.layoutBy(
      matchParentWidth(16),
      topTo { alfaBannerView.bottom() + 40.ydip }
    )

    parkReferralDescription.layoutBy(
      matchParentWidth(16),
      topTo { parkReferralPromptView.bottom() + 8.ydip }
    )

    adView.layoutBy(
      matchParentWidth(16),
      topTo { parkReferralDescription.bottom() + 24.ydip }
    )

    // Extra space below the content so the panel can scroll further
    contourHeightOf { it + 400.ydip }
  }.wrapInNestedScrollView {
    isFillViewport = true
    clipChildren = false
  }

  /**
   * The content spans from the toolbar's bottom to the parent's bottom. The button is laid out
   * over the lower part of that same area rather than below it.
   */
  val rootLayout = view(::ContourLayout) {
    toolbar.layoutBy(
      matchParentWidth(),
      topTo { YInt(parent.padding().top) }
    )

    content.layoutBy(
      matchParentWidth(),
      topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    toRequestAdditionalInfoButton.layoutBy(
      matchParentWidth(),
      bottomTo { parent.bottom() - 16.ydip }
    )
  }

  init {
    // The observation is bound to rootLayout. Each diff block reads one State property, so a state
    // change touches only the views that depend on it.
    viewModel.stateFlow.observe(rootLayout) {
      diff(WithdrawalResultViewModel.State::formattedFee) { state ->
        commissionRow.isVisible = state.formattedFee != null
        commissionRow.setValue(state.formattedFee.orEmpty())
      }

      diff(WithdrawalResultViewModel.State::formattedTotalAmount) { state ->
        taxRow.setValue(state.formattedTotalAmount.orEmpty())
      }

      // A null receivedAmount leaves whatever amount was shown before in place.
      diff(WithdrawalResultViewModel.State::receivedAmount) { state ->
        state.receivedAmount?.let(amountView::setMoneyValue)
      }

      diff(WithdrawalResultViewModel.State::toRequisite) { state ->
        toRequisiteView.text = state.toRequisite
      }

      // Render referral
      diff(WithdrawalResultViewModel.State::parkReferral) { state ->
        val referral = state.parkReferral
        // The prompt and the description are always shown or hidden together. Their texts are set
        // only when a referral exists, so hiding them keeps the last texts.
        if (referral != null) {
          parkReferralPromptView.isVisible = true
          parkReferralDescription.isVisible = true

          parkReferralDescription.setTitle(referral.title)
          parkReferralDescription.setDescription(referral.descriptionShort)
          parkReferralDescription.setParkName(referral.parkName)
          parkReferralDescription.setAggregator(referral.aggregatorType)
        } else {
          parkReferralPromptView.isVisible = false
          parkReferralDescription.isVisible = false
        }
      }

      // Render Alfa banner
      diff(WithdrawalResultViewModel.State::alfaBannerVisible) { state ->
        alfaBannerView.isVisible = state.alfaBannerVisible
      }
    }
  }

  /**
   * Returns rootLayout, which holds the toolbar, the scroll-wrapped content and the button.
   */
  override val root: View
    get() = rootLayout
}
