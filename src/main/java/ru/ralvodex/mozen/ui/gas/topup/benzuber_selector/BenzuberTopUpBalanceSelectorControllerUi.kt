/*
 * Builds the screen where the user picks which park balance pays for a Benzuber top-up. It shows a
 * toolbar, a pull-to-refresh Epoxy list of balances, an error view, a spinner and a continue
 * button, all placed in a ContourLayout root. The first init block creates the views and an Epoxy
 * controller that turns view model state into one row per park balance. The second init block
 * starts a non-forced load and subscribes to the view model's state flow, with each diff block
 * updating only its own views. Taps on rows and buttons go back to the view model.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff as diffState
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.util.wrapInSwipeRefreshLayout
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity.Params
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view.AvailableLimitsBottomSheet
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view.BalanceItemNoAgreementViewModel_
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view.BalanceItemViewModel_
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view.BenzuberBalanceItemView
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view.BenzuberBalanceItemViewModel_
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import timber.log.Timber

/**
 * Exposes root through the Ui contract. Params is read only while building the views, to choose
 * the back icon.
 */
class BenzuberTopUpBalanceSelectorControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: BenzuberTopUpViewModel,
  params: Params
) : Ui {

  /**
   * Caption under the list. It is loaded from resources once and reused on every model build.
   */
  private val title: CharSequence

  private val limitsBottomSheet: AvailableLimitsBottomSheet

  private val toolbar: MozenToolbar

  private val progressBar: MozenProgressBar

  /**
   * Builds the list from the whole State passed to setData. Each balance row uses the balance id
   * as its Epoxy id, so the same balance keeps the same row across rebuilds.
   */
  private val epoxyController: TypedEpoxyController<BenzuberTopUpViewModel.State>

  /**
   * Holds the SwipeRefreshLayout that wraps the EpoxyRecyclerView, not the recycler itself, so
   * refresh visibility and isRefreshing are set on the wrapper.
   */
  private val refreshLayout: SwipeRefreshLayout

  private val noContentView: NoContentView

  private val continueButton: MozenButton

  override val root: ContourLayout

  init {
    title = ctx.getText(R.string.benzuber_limit_availability_description)
    limitsBottomSheet = AvailableLimitsBottomSheet(viewModel, ctx)

    val backgroundView = ctx.view(::View) {
      setBackgroundResource(R.drawable.bg_solitude_primary_rounded_top_16dp)
    }
    toolbar = ctx.view(::MozenToolbar) {
      // In dialog mode the back action shows a close icon; otherwise it shows a back arrow. Both
      // call onBackPressed.
      val backId =
        if (params.showAsDialog) R.drawable.ic_close_24dp
        else R.drawable.ic_arrow_back_24dp
      setBackIcon(backId)

      setOnBackClick {
        viewModel.onBackPressed()
      }
    }
    val titleView = ctx.textView {
      setPrimaryTextColor()
      applyTitleStyle()
      gravity = Gravity.CENTER_VERTICAL
      text = "Баланс для списания"
    }
    progressBar = ctx.view(::MozenProgressBar) {
      isGone = true
    }

    epoxyController = object : TypedEpoxyController<BenzuberTopUpViewModel.State>() {
      override fun buildModels(data: BenzuberTopUpViewModel.State) {
        add(SpaceItemModel_().apply {
          id("top_spacer")
          height(2)
        })

        // Each parkBalances entry is split into the balance and its availability, and exactly one
        // of three row types is added for it.
        data.parkBalances.forEach { (balanceUM, availability) ->
          val acquiring = FuelService.Benzuber in balanceUM.fuelServices
          val restrictedReason = balanceUM.withdrawalRestrictedReason

          val park = balanceUM.park
          val balanceId = balanceUM.id
          // A selectable row needs Benzuber among the fuel services and either no restriction or
          // RestrictedForAccount. The no-contract branch is checked whatever the fuel services
          // are. Any other case, such as an acquiring balance with a different restriction, falls
          // through to the plain row.
          if (acquiring && (restrictedReason == null || restrictedReason is ParkBalanceUM.RestrictReasonUM.RestrictedForAccount)) {
            val limits = data.limits
            Timber.d("AGART $limits $balanceId")
            add(BenzuberBalanceItemViewModel_().apply {
              id(balanceId)
              // With limits [(A, [x, y]), (B, [z])], balance A gets allLimitsVisible true, B gets
              // false, and a balance missing from limits falls back to an empty list and gets
              // false.
              val props = BenzuberBalanceItemView.Props(
                parkLogo = balanceUM.icon,
                parkName = park.name,
                balanceSelected = data.selectedBalanceId == balanceId,
                // availability is shown only when the balance has more than one limit
                allLimitsVisible = (limits.firstOrNull { it.first == balanceId }?.second ?: emptyList()).size > 1,
                balanceAvailability = availability,
                balance = balanceUM.balance
              )
              props(props)
              // A row tap selects the balance. The options icon asks the view model to show that
              // balance's limits.
              clickListener {
                viewModel.selectBalance(balanceId)
              }
              optionsClickListener {
                viewModel.showAvailableLimits(balanceId)
              }
            })
          } else if(
            restrictedReason is ParkBalanceUM.RestrictReasonUM.NoContract.EDGVR
            || restrictedReason is ParkBalanceUM.RestrictReasonUM.NoContract.NOEDGVR
          ) {
            // Takes buttonText from whichever no-contract subtype matched.
            val agreementTitle =
              (restrictedReason as? ParkBalanceUM.RestrictReasonUM.NoContract.EDGVR)?.buttonText
                ?: (restrictedReason as? ParkBalanceUM.RestrictReasonUM.NoContract.NOEDGVR)?.buttonText
                ?: ""
            add(BalanceItemNoAgreementViewModel_().apply {
              id(balanceId)
              logo(balanceUM.icon)
              name(park.name)
              totalAmount(balanceUM.balance)
              title("Договор не найден")
              buttonTitle(agreementTitle)
              agreementClickListener {
                // restrictedReason is smart-cast here. EDGVR opens its contract-creation URL in
                // the browser, and NOEDGVR sends a park-contact event to the flow navigator.
                when (restrictedReason) {
                  is ParkBalanceUM.RestrictReasonUM.NoContract.EDGVR ->
                    viewModel.urlOpener.openInBrowser(restrictedReason.createContractUrl)
                  is ParkBalanceUM.RestrictReasonUM.NoContract.NOEDGVR ->
                    viewModel.navigator.handleEvent(FuelTopUpFlow.Event.ParkContactRequested)
                  else -> Unit
                }
              }
            })
          } else {
            // Information-only row: it has no click listeners, so it cannot be selected.
            add(BalanceItemViewModel_().apply {
              id(balanceId)
              logo(balanceUM.icon)
              name(park.name)
              totalAmount(balanceUM.balance)
              title("Парк не подключен к сервису")
            })
          }
        }

        add(TextItemModel_().apply {
          id("limit_availability_description")
          text(title)
          color(R.color.text_secondary)
          style(TextStyle.Caption1)
          marginBottom(4)
        })

        // Continue is drawn on top of the list at the bottom. This tall spacer lets the last rows
        // scroll clear of it.
        add(SpaceItemModel_().apply {
          id("bottom_spacer")
          height(72)
        })
      }
    }

    refreshLayout = ctx.view(::EpoxyRecyclerView) {
      layoutManager = LinearLayoutManager(context)
      // Without an item animator, rows change in place when setData rebuilds the list.
      itemAnimator = null
      overScrollMode = View.OVER_SCROLL_NEVER
      setController(epoxyController)
    }.wrapInSwipeRefreshLayout {
      // A pull gesture always forces a reload. The spinner is stopped in the contentState diff
      // once loading ends.
      setOnRefreshListener { viewModel.refreshContent(forceRefresh = true) }
    }

    noContentView = ctx.view(::NoContentView) {
      isGone = true
      setOnRefreshClick {
        viewModel.refreshContent(forceRefresh = true)
      }
    }
    // noContentView has zero height and weight 1, so it takes the space left below the list.
    // isFillViewport stretches the scroll view to the viewport so that weight has room to fill.
    val contentView = ctx.verticalLayout {
      addView(titleView, LinearLayout.LayoutParams(matchParent, dip(48)).apply {
        leftMargin = dip(16)
        rightMargin = dip(16)
        topMargin = dip(16)
      })
      addView(refreshLayout, LinearLayout.LayoutParams(matchParent, wrapContent))
      addView(noContentView, LinearLayout.LayoutParams(matchParent, 0).apply {
        weight = 1f
        bottomMargin = dip(16)
      })
    }.wrapInNestedScrollView {
      isFillViewport = true
    }

    continueButton = ctx.view(::MozenButton) {
      text = "Продолжить"
      setOnClickListener { viewModel.proceed() }
    }

    // Background and content both span from the toolbar's bottom to the parent's bottom, and the
    // button sits over them 16dp above the bottom. The spinner's vertical center is the parent
    // center plus the toolbar bottom: a parent 800 tall with the toolbar ending at 56 puts it at
    // 456.
    root = ctx.view(::ContourLayout) {
      toolbar.layoutBy(
        matchParentWidth(),
        topTo { parent.top() }
      )
      backgroundView.layoutBy(
        matchParentWidth(),
        topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )
      contentView.layoutBy(
        matchParentWidth(),
        topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )
      continueButton.layoutBy(
        matchParentWidth(),
        bottomTo { parent.bottom() - 16.dip }
      )
      progressBar.layoutBy(
        centerHorizontallyTo { parent.centerX() },
        centerVerticallyTo { parent.centerY() + toolbar.bottom() }
      )
    }
  }

  /**
   * Runs after the first init, so root and all views already exist when the observer attaches to
   * root.
   */
  init {
    viewModel.refreshContent(forceRefresh = false)
    viewModel.stateFlow.observe(root) {
      // Balances already shown stay visible while a reload runs: with balances present and state
      // loading, the list shows and the spinner stays hidden. The spinner appears only on a
      // loading first fetch with no data. A failure shows the error view even when balances are
      // present.
      diffState(BenzuberTopUpViewModel.State::contentState) { state ->
        refreshLayout.isVisible = state.parkBalances.isNotEmpty() || state.contentState.isSuccess()
        continueButton.isVisible = state.parkBalances.isNotEmpty() || state.contentState.isSuccess()

        progressBar.isVisible = state.parkBalances.isEmpty() && state.contentState.isLoading()
        noContentView.isVisible = state.contentState.isFail()

        if (!state.contentState.isLoading()) {
          refreshLayout.isRefreshing = false
        }
      }

      // A change in any of these four properties rebuilds the list from the full state.
      diffState(
        BenzuberTopUpViewModel.State::parkBalances,
        BenzuberTopUpViewModel.State::acquiringBalances,
        BenzuberTopUpViewModel.State::selectedBalanceId,
        BenzuberTopUpViewModel.State::limits
      ) { state ->
        epoxyController.setData(state)
      }

      // Continue stays disabled until a balance is chosen.
      diffState(BenzuberTopUpViewModel.State::selectedBalanceId) { state ->
        continueButton.isEnabled = state.selectedBalanceId != null
      }

      // The limits sheet follows expandedBalanceId. A non-null value shows it and null dismisses
      // it, so the view model controls whether it is open.
      diffState(BenzuberTopUpViewModel.State::expandedBalanceId) { state ->
        if (state.expandedBalanceId == null) {
          limitsBottomSheet.dialog.dismiss()
        } else {
          limitsBottomSheet.dialog.show()
        }
      }
    }
  }
}
