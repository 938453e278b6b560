/*
 * Builds the fuel top-up screen where the user picks a funding source: a park balance, a saved
 * bank card or a new card. An Epoxy controller turns GasTopUpViewModel.State into rows, which sit
 * in a rounded panel under a balance toolbar inside a nested scroll view. The init block starts a
 * non-forced refresh, then observes the state flow: contentState picks which of list, progress bar
 * and error view shows, the balance lists feed the controller, and gasBalance updates the toolbar.
 * Choosing a source calls viewModel.requestForm with that source's id.
 */
package ru.ralvodex.mozen.ui.gas.topup.balanceselector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as whenChanged
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemViewModel_
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.gas.topup.view.FuelBalanceToolbar
import splitties.dimensions.dip
import splitties.views.backgroundResource
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class GasTopUpBalanceSelectorControllerUi(
  @ForegroundActivityContext ctx: Context,
  private val viewModel: GasTopUpViewModel,
  private val analytics: AnalyticsLogger
) : Ui {

  override val ctx = ctx

  private val toolbar = FuelBalanceToolbar(ctx).apply {
    backButton.setOnClickListener { viewModel.onBackPressed() }
  }

  /**
   * Rows come out in a fixed order: park header and park rows, an 8dp spacer, the card header and
   * card rows, the new-card row, then 96dp of bottom space. Row ids embed each balance id so Epoxy
   * can match rows between builds.
   */
  private val controller = object : TypedEpoxyController<GasTopUpViewModel.State>() {
    override fun buildModels(data: GasTopUpViewModel.State) {
      // With no park balances, neither this header nor the 8dp spacer below is added, so the list
      // opens directly with the bank card header.
      if (!data.parkBalances.isNullOrEmpty()) {
        TextItemModel_()
          .id("withdrawal_requisites_title")
          .text("СО СЧЕТА В ПАРКЕ")
          .style(TextStyle.Caption2)
          .color(R.color.text_primary)
          .marginHorizontal(16)
          .height(48)
          .addTo(this)
      }

      data.parkBalances.forEach { parkBalance ->
        IconTextItemViewModel_()
          .id("withdrawal_requisite_${parkBalance.id}")
          .setTitle(parkBalance.park.name)
          .iconLeft(parkBalance.icon.iconRes)
          .iconLeftTint(parkBalance.icon.iconTintColorRes)
          .run {
            // Only an allowed park balance shows its formatted amount and a chevron and opens the
            // form; a disabled one shows fixed text and its click just logs an analytics event.
            if (parkBalance.gasTopUpAllowed) {
              val balance = parkBalance.balance.formatMoney()
              tabular(balance)
              iconRight(R.drawable.ic_chevron_right_24dp)
              iconRightTint(R.color.ui_technical)
              clickListener { viewModel.requestForm(parkBalance.id) }
            } else {
              tabular("Отключено парком")
              clickListener { analytics.logEvent("FuelTopUp_DisableBalance_Clicked") }
            }
          }
          .addTo(this)
      }

      if (!data.parkBalances.isNullOrEmpty()) {
        SpaceItemModel_()
          .id("extra_margin")
          .height(8)
          .addTo(this)
      }

      TextItemModel_()
        .id("payment_requisites_title")
        .text("С БАНКОВСКОЙ КАРТЫ")
        .style(TextStyle.Caption2)
        .color(R.color.text_primary)
        .marginHorizontal(16)
        .height(48)
        .addTo(this)

      // The card header above is always added, even when this list is empty.
      data.acquiringBalances.forEach { acquiringBalance ->
        IconTextItemViewModel_()
          .id("payment_requisite_${acquiringBalance.id}")
          .setTitle(acquiringBalance.name)
          .iconLeft(acquiringBalance.icon.iconRes)
          .iconLeftTint(acquiringBalance.icon.iconTintColorRes)
          .iconRight(R.drawable.ic_chevron_right_24dp)
          .iconRightTint(R.color.ui_technical)
          .clickListener { viewModel.requestForm(acquiringBalance.id) }
          .addTo(this)
      }

      // The fixed id "new_card" is passed to requestForm in place of a balance id to ask for a
      // form for an unsaved card.
      TextItemModel_()
        .id("add")
        .text("Пополнить с новой карты")
        .style(TextStyle.Body2)
        .leftIcon(R.drawable.ic_add_24dp)
        .leftIconTintAccent()
        .color(R.color.accent)
        .rightIcon(R.drawable.ic_chevron_right_24dp)
        .rightIconTintTechnical()
        .height(48)
        .onClick { viewModel.requestForm("new_card") }
        .addTo(this)

      SpaceItemModel_()
        .id("bottom_space")
        .height(96)
        .addTo(this)
    }
  }

  /**
   * With the item animator off, rows are replaced without animation whenever setData rebuilds the
   * list.
   */
  private val recyclerView = EpoxyRecyclerView(ctx).apply {
    layoutManager = LinearLayoutManager(ctx)
    itemAnimator = null
    overScrollMode = View.OVER_SCROLL_NEVER
    setController(controller)
  }

  private val progressBar: MozenProgressBar = MozenProgressBar(ctx).apply {
    visibility = View.GONE
  }

  /**
   * The retry button forces a refresh (true), unlike the first load in init, which passes false.
   */
  private val noContentView = NoContentView(ctx).apply {
    visibility = View.GONE
    setOnRefreshClick {
      viewModel.refreshContent(true)
    }
  }

  /**
   * The toolbar is pinned to the top at full width. The scroll view fills the space from the
   * toolbar's bottom to the parent's bottom.
   */
  override val root: View = ContourLayout(ctx).apply {
    val fieldSize = dip(48)
    val fieldMargins = dip(16)

    toolbar.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { parent.top() }
    )

    LinearLayout(ctx).apply {
      orientation = LinearLayout.VERTICAL
      backgroundResource = R.drawable.bg_white_primary_rounded_top_16dp
      addView(
        textView {
          applyTitleStyle()
          setPrimaryTextColor()
          gravity = Gravity.CENTER_VERTICAL
          text = "Пополнить"
        },
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fieldSize).apply {
          leftMargin = fieldMargins
          rightMargin = fieldMargins
          topMargin = fieldMargins
        }
      )
      addView(
        recyclerView,
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      )
      // A zero height with weight 1 lets the error view take whatever panel height is left under
      // the title. Because the scroll view fills the viewport, the panel is at least screen
      // height, so the view fills the space under the title.
      addView(
        noContentView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
          .apply { gravity = -1; weight = 1f; bottomMargin = fieldMargins }
      )
    }.wrapInNestedScrollView { isFillViewport = true }
      .layoutBy(
        x = leftTo { parent.left() }.rightTo { parent.right() },
        y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )

    // centered in the parent, shifted down by the toolbar height
    progressBar.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = centerVerticallyTo { parent.centerY() + toolbar.bottom() }
    )
  }

  init {
    // The refresh is requested before observing starts, so the first state the observer sees may
    // already be loading.
    viewModel.refreshContent(false)

    viewModel.stateFlow.observe(root) {
      // Each whenChanged block runs only when its selected properties differ from the previous
      // state, so unrelated updates don't touch visibility.
      whenChanged(GasTopUpViewModel.State::contentState) { state ->
        val contentState = state.contentState
        // Success, loading and fail each show exactly one of the three views. A state that matches
        // none of them hides all three.
        recyclerView.visibility = if (contentState.isSuccess()) View.VISIBLE else View.GONE
        progressBar.visibility = if (contentState.isLoading()) View.VISIBLE else View.GONE
        noContentView.visibility = if (contentState.isFail()) View.VISIBLE else View.GONE
      }
      // The controller rebuilds when either list changes. It receives the whole state, though
      // buildModels reads only the two lists.
      whenChanged(
        GasTopUpViewModel.State::parkBalances,
        GasTopUpViewModel.State::acquiringBalances
      ) { state ->
        controller.setData(state)
      }
      // A null gasBalance or null balance leaves the toolbar's previous amount in place.
      whenChanged(GasTopUpViewModel.State::gasBalance) { state ->
        state.gasBalance?.balance?.let { toolbar.setBalance(it) }
      }
    }
  }
}
