/*
 * Builds the operation history screen as a Splitties Ui: a toolbar holding a balance selector, a
 * pull-to-refresh Epoxy list of operations grouped by date, and a bottom action button, all inside
 * a CoordinatorLayout. User actions go straight to OperationHistoryListViewModel. On construction
 * it requests balances and the first page of operations. It then observes the view model's state
 * flow, using per-property diffs to feed the selector, toolbar, button and list controller and to
 * stop the refresh spinner. Further pages load when the trailing loader row is bound.
 */
package ru.ralvodex.mozen.operationhistory.list

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed3EpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.diffIf
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.appbar.AppBarLayout

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.operationhistory.list.entity.Params
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.BalanceSelectorView
import ru.ralvodex.mozen.operationhistory.list.view.operationlist.OperationItemViewModel_
import ru.ralvodex.mozen.operationhistory.list.view.operationlist.entity.OperationGroupUM
import ru.ralvodex.mozen.operationhistory.list.view.toolbar.ToolbarView
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionModel_
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.PaginationStateUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.epoxy.ProgressBarItemViewModel_
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.util.wrapInSwipeRefreshLayout
import ru.ralvodex.mozen.ui.core.view.MozenButton

import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.core.Ui

class OperationHistoryListControllerUi(
  @ForegroundActivityContext ctx: Context,
  private val viewModel: OperationHistoryListViewModel,
  val params: Params,
  analytics: AnalyticsLogger
) : Ui {
  override val ctx = ctx
  /**
   * A getter is needed because rootLayout is declared further down; an initializer here would read
   * it before it is assigned.
   */
  override val root
    get() = rootLayout

  /**
   * Must be initialized before toolbar, which takes it as a constructor argument.
   */
  val balanceSelector = BalanceSelectorView(ctx).apply {
    id = BalanceSelectorView.viewId
    onGasTopUpClick = viewModel::showGasTopUpFlow
    onTopUpClick = viewModel::showTopUpFlow
    onFillCarClick = viewModel::showFuelMapFlow
    // Passes true, the same flag pull-to-refresh uses.
    onRefreshContentClick = {
      viewModel.fetchBalances(true)
    }
    setPageChangeListener {
      viewModel.setSelectedPage(it)
    }
  }

  val toolbar = ToolbarView(
    ctx,
    balanceSelector,
    params.isNavigationIconVisible
  ).apply {
    id = View.NO_ID
    // The back handler is wired only when the navigation icon is shown.
    if (params.isNavigationIconVisible) {
      onNavigateBackClick = viewModel::navigateBack
    }
  }

  val listController = object : Typed3EpoxyController<PaginationStateUM<OperationGroupUM>?, Async<Unit>, ParkReferral?>() {
    // The second argument is named balancesState, but the observer passes state.operationsState.
    // Every balancesState check below therefore tests the operations request.
    override fun buildModels(data: PaginationStateUM<OperationGroupUM>?, balancesState: Async<Unit>, referral: ParkReferral?) {

      // This always comes first and draws the rounded top corners above every other row.
      add(
        SpaceItemModel_()
          .id("corners")
          .height(16)
          .backgroundImage(R.drawable.bg_white_secondary_rounded_top_16dp)
      )

      if (referral != null) {
          add(
            TextItemModel_()
              .id("park_referral_title")
              .text("ПРИГЛАСИТЕ ДРУЗЕЙ В ПАРК")
              .height(24)
              .style(TextStyle.Caption2)
              .color(R.color.text_secondary)
              .gravity(Gravity.BOTTOM)
              .marginBottom(8)
          )

          add(
            ParkReferralDescriptionModel_()
              .id("park_referral_description")
              .title(referral.title)
              .description(referral.descriptionShort)
              .parkName(referral.parkName)
              .aggregator(referral.aggregatorType)
              .marginBottomDp(24)
              .onClick { viewModel.showParkReferralDetails(referral.id) }
          )
      }

      add(
        TextItemModel_()
          .id("operation_history")
          .textRes(R.string.operation_history_list_title)
          .height(24)
          .style(TextStyle.Caption2)
          .color(R.color.text_secondary)
          .gravity(Gravity.BOTTOM)
          .marginBottom(16)
      )

      // The true fallback never shows a loader by itself, because every use below also requires
      // non-empty items.
      val hasNext = data?.hasNext ?: true
      val items = data?.items

      // The centered loader appears only before any items exist. Once groups are present, a reload
      // keeps showing them instead.
      if (items.isNullOrEmpty() && balancesState.isLoading()) {
        add(
          ProgressBarItemViewModel_()
            .id("loader")
        )
      }

      // Groups stay visible while a request is loading, so refreshes and next-page fetches keep
      // the current rows. On failure they are hidden and the error row takes their place.
      if (!items.isNullOrEmpty() && (balancesState.isSuccess() || balancesState is Async.Loading<*>)) {
        items.forEach { group ->

          add(
            TextItemModel_()
              .id(group.date)
              .text("   " + group.date)
              .height(32)
              .backgroundColor(R.color.ui_primary)
              .style(TextStyle.Caption3)
              .color(R.color.text_secondary)
              .marginBottom(16)
          )

          group.operations.forEachIndexed { index, operation ->
            val model = OperationItemViewModel_()
              .id(operation.id)
              .amount(operation.amount)
              .description(operation.status)
              .descriptionIcon(operation.statusIcon)
              .highlightColor(operation.statusHighlightColor)
              .title(operation.title)
              .date(operation.date)
            // The last operation of a group gets extra space below it
            if (group.operations.lastIndex == index) {
              model.marginBottomDp(28)
            }
            add(model)
          }
        }
      }

      // A null list means nothing has loaded yet, so the empty message needs a non-null, empty
      // list and a successful request.
      if (items != null && items.isEmpty() && balancesState.isSuccess()) {

        add(
          TextItemModel_()
            .id("operation_history_empty")
            .textRes(R.string.operation_history_list_empty)
            .height(96)
            .style(TextStyle.Body1)
            .color(R.color.text_secondary)
            .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .singleLine(false)
        )
      }

      // Each bottom spacer has its own id, so any of them can be added in one build.
      if (!items.isNullOrEmpty()) {
        add(
          SpaceItemModel_()
            .id("space_0")
            .height(72)
        )
      }

      // Paging is driven by binding: each time Epoxy binds this row as it scrolls into view,
      // fetchOperations is called with refresh = false. That can happen more than once for the
      // same page.
      if (!items.isNullOrEmpty() && hasNext && !balancesState.isFail()) {
        add(
          ProgressBarItemViewModel_()
            .id("load_next")
            .onBind { _, _, _ ->
              viewModel.fetchOperations(refresh = false, forceUpdate = false)
            }
        )

        add(
          SpaceItemModel_()
            .id("space_1")
            .height(72)
        )
      }

      // A trace with items present and a failed request gives the rows: corners, optional referral
      // rows, title, space_0, the error text and space_2. Tapping the error retries with refresh
      // and forceUpdate set.
      if (balancesState.isFail()) {
        add(
          TextItemModel_()
            .id("operation_history_error")
            .textRes(R.string.operation_history_list_error)
            .height(96)
            .style(TextStyle.Body1)
            .color(R.color.text_secondary)
            .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .singleLine(false)
            .onClick { viewModel.fetchOperations(refresh = true, forceUpdate = true) }
        )

        add(
          SpaceItemModel_()
            .id("space_2")
            .height(72)
        )
      }
    }
  }

  /**
   * Despite the name, this holds the wrapper returned by wrapInSwipeRefreshLayout, with the
   * recycler inside it.
   */
  val swipeRefreshLayout = EpoxyRecyclerView(ctx).apply {
    id = View.NO_ID
    layoutManager = LinearLayoutManager(context)
    setBackgroundResource(R.color.white)
    setController(listController)
  }
    .wrapInSwipeRefreshLayout {
      // A pull forces both fetches. The spinner is cleared only by the
      // operationsState/balancesState diff in init.
      setOnRefreshListener {
        viewModel.fetchBalances(true)
        viewModel.fetchOperations(refresh = true, forceUpdate = true)
      }
    }

  /**
   * The button stays hidden until a selected balance exists.
   */
  val actionButton = MozenButton(ctx).apply {
    id = View.NO_ID
    setOnClickListener { viewModel.onWithdrawalButtonClick() }
  }

  val rootLayout = ctx.coordinatorLayout {

    addView(toolbar,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT).apply {
              gravity = Gravity.NO_GRAVITY
            }
    )
    addView(swipeRefreshLayout,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.MATCH_PARENT).apply {
              gravity = Gravity.NO_GRAVITY
              // ScrollingViewBehavior lays the list out relative to an AppBarLayout sibling in the
              // CoordinatorLayout.
              behavior = AppBarLayout.ScrollingViewBehavior()
            }
    )
    addView(actionButton,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT).apply {
              gravity = Gravity.BOTTOM
              // Converts 24dp to pixels; for example, a density of 2.75 gives 66px.
              bottomMargin = (24 * context.resources.displayMetrics.density).toInt()
            }
    )
  }

  /**
   * init runs after every property above, so all views and the controller exist before observation
   * starts.
   */
  init {

    viewModel.fetchBalances(false)

    viewModel.fetchOperations(
      refresh = true,
      forceUpdate = false
    )

    // Each diff block below reruns only when one of its listed State properties changes.
    viewModel.stateFlow.observe(rootLayout) {

      diff(
        *arrayOf(
          OperationHistoryListViewModel.State::balances,
          OperationHistoryListViewModel.State::balancesState
        )
      ) { state ->
        balanceSelector.setData(
          balances = state.balances,
          fetchState = state.balancesState
        )
      }

      diff(
        *arrayOf(
          OperationHistoryListViewModel.State::selectedBalance
        )
      ) { state ->
        val selectedBalance = state.selectedBalance
        // A null selection passes null name and icon to the toolbar.
        toolbar.setName(selectedBalance?.description)
        toolbar.setIcon(selectedBalance?.icon)
        actionButton.visibility = if (selectedBalance != null) View.VISIBLE else View.GONE
        // There is no else branch, so any other balance type keeps the button's previous text and
        // icon.
        when (selectedBalance) {
          is ParkBalanceUM -> {
            actionButton.text = "Вывести средства"
            actionButton.setLeftIcon(null)
          }
          is GasBalanceUM -> {
            actionButton.text = "Заправиться"
            actionButton.setLeftIcon(
              IconRes(
                R.drawable.ic_gas_station_24dp,
                R.color.white
              )
            )
          }
        }
      }

      // selectedBalance is listed though not passed, so switching balances rebuilds the list even
      // if operations did not change.
      diff(
        *arrayOf(
          OperationHistoryListViewModel.State::operations,
          OperationHistoryListViewModel.State::operationsState,
          OperationHistoryListViewModel.State::selectedBalance,
          OperationHistoryListViewModel.State::parkReferral
        )
      ) { state ->
        listController.setData(
          state.operations,
          state.operationsState,
          state.parkReferral
        )
      }

      diff(
        *arrayOf(
          OperationHistoryListViewModel.State::operationsState,
          OperationHistoryListViewModel.State::balancesState
        )
      ) { state ->
        val operationsState = state.operationsState
        val balancesState = state.balancesState
        // A balances failure takes over only when neither request is loading and operations did not fail
        val combinedState =
          if (operationsState !is Async.Loading<*> && balancesState !is Async.Loading<*> &&
            operationsState !is Async.Fail<*> && balancesState is Async.Fail<*>
          ) balancesState else operationsState
        // Combined state is Loading only when operationsState is Loading. For example, balances
        // Loading with operations Success stops the spinner, while balances Fail with operations
        // Success also stops it.
        if (combinedState !is Async.Loading<*>) {
          swipeRefreshLayout.isRefreshing = false
        }
      }

      // Runs only once balances are non-empty and loaded, to choose the selector's starting page.
      diffIf({ _, s ->
        s.balances.isNotEmpty() && s.balancesState.isSuccess()
      }) { state ->

        val selectedBalance = when {
          // A balanceId is matched against each balance's title. Otherwise balanceType is matched.
          // If neither matches, the first balance is used.
          params.balanceId != null -> {
            state.balances
              .firstOrNull { balance -> balance.title == params.balanceId }
          }
          else -> {
            state.balances
              .firstOrNull { balance -> balance.type == params.balanceType }
          }
        } ?: state.balances.firstOrNull()

        // selectedBalance comes from a non-empty list, so the index is at least 0. Duplicate
        // titles resolve to the first match.
        val selectedPageIndex = state.balances.indexOfFirst { it.title == selectedBalance?.title }
        // The page is applied after the selector finishes building its models, since its data may
        // still be building from the balances diff.
        balanceSelector.setCurrentPageOnModelBuildFinished(selectedPageIndex)
      }
    }
  }
}
